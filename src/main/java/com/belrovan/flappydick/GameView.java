package com.belrovan.flappydick;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class GameView extends GLSurfaceView {

    private final GameRenderer renderer;

    public GameView(Context context){
        super(context);
        // 0x3 sets DEBUG_CHECK_GL_ERROR and DEBUG_LOG_GL_CALLS, so every GL call is checked and
        // logged.
        setDebugFlags(0x3);
        renderer=new GameRenderer(context);
        setRenderer(renderer);
        setRenderMode(GameView.RENDERMODE_CONTINUOUSLY);
    }

    @Override
    public void onPause(){
        super.onPause();
        renderer.pause();
    }

    @Override
    public void onResume(){
        super.onResume();
        renderer.resume();
    }
}
