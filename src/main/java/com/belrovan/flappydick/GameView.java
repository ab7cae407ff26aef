/*
 * Hosts a GameRenderer that redraws continuously, and passes the view's pause and resume on to it
 * so sounds pause and a round in play freezes.
 */
package com.belrovan.flappydick;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class GameView extends GLSurfaceView {

    private final GameRenderer renderer;

    public GameView(Context context){
        super(context);
        // Every GL call is checked and logged.
        setDebugFlags(DEBUG_CHECK_GL_ERROR | DEBUG_LOG_GL_CALLS);
        renderer=new GameRenderer(context);
        setRenderer(renderer);
        setRenderMode(GameView.RENDERMODE_CONTINUOUSLY);
    }

    @Override
    public void onPause(){
        super.onPause();
        // Pauses sounds, and shows the pause panel if a round is in play.
        renderer.pause();
    }

    @Override
    public void onResume(){
        super.onResume();
        renderer.resume();
    }
}
