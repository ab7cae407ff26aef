/*
 * Batches every sprite and text quad of a frame into static arrays, in a virtual space 1080 units
 * wide, and draws them with two OpenGL ES 1.1 calls. Each frame, onDrawFrame runs the Main logic
 * for the current UiConfig.screen. It then calls drawMenu, drawPlaying or drawGameOver, each of
 * which first calls drawScene so the background is quad 0, and finally flush uploads and resets
 * the batch. All add methods share the arrays and quadCount, and write a quad's six vertices in
 * the order top-left, bottom-left, bottom-right, top-left, bottom-right, top-right. initLayout
 * fits the UiConfig layout to the screen's aspect ratio once, and the surface callbacks set up
 * buffers, texture and projection.
 */
package com.belrovan.flappydick;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES11;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Collects every quad of a frame into static arrays and draws them all in one flush. Each quad is
 * two triangles of 6 vertices: 12 position floats, 24 colour floats and 12 UV floats, indexed by
 * quadCount. Later quads are drawn over earlier ones.
 */
public class GameRenderer implements GLSurfaceView.Renderer {
     /**
      * Read only by loadTexture, to find and decode the atlas resource.
      */
     Context context;
     /**
      * Staging arrays the add methods fill at slot quadCount. flush copies only the first
      * quadCount quads and resets quadCount to 0, so every frame starts again at slot 0.
      */
     private static float[] vertices;
     private static float[] colors;
     private static float[] texCoords;
     private static short quadCount;
     /**
      * Direct, native-order buffers handed to GL once in onSurfaceCreated. At 14400 and 28800
      * bytes they hold 3600 and 7200 floats, which is room for 300 quads per frame; a larger frame
      * makes put throw BufferOverflowException.
      */
     private static FloatBuffer vertexBuffer;
     private static FloatBuffer colorBuffer;
     private static FloatBuffer texCoordBuffer;
     /**
      * This is the same array as TextureRegions.uvStrip, so the scrolling written through it
      * changes that region everywhere it is used.
      */
     private static float[] uvStrip=TextureRegions.uvStrip;
     /**
      * sinCosTable[d][0] is the sine and [1] the cosine of d whole degrees; initLayout fills it.
      */
     private static float[][] sinCosTable=new float[360][2];
     /**
      * Surface size in pixels, set by onSurfaceChanged before initLayout divides by it.
      */
     public static float screenWidth=0;
     public static float screenHeight=0;

     public GameRenderer(Context context){
         this.context=context;
     }

    /**
     * (vertexX, vertexY) is the centre of the quad, unlike addSprite's top-left corner. textureMap
     * holds four (u, v) corners: [0,1] top-left, [2,3] top-right, [4,5] bottom-right and [6,7]
     * bottom-left, which is how the UV writes below read it. Colour and alpha work as in
     * addSprite.
     */
    public static void addRotatedSprite(float vertexX,float vertexY,float width,float height,float angleDegrees,float scaleFactor,float[] vertexColor,float alpha,float[] textureMap){
        //half extents of the sprite, scaled by scaleFactor
        float scaledWidth = -width / 2 * scaleFactor;
        float scaledHeight = -height / 2 * scaleFactor;
        float cosTheta = 1;
        float sinTheta = 0;
        // look up sin/cos for the angle in whole degrees
        if (angleDegrees != 0) {
            // The angle is truncated to whole degrees, so 45.9 uses the 45° entry, and 370 is
            // reduced to 10.
            int index = (int) angleDegrees;
            if (index > 359 || index < -369) {
                index = index % 360;
            }
            // A negative index wraps into the table, so -90 becomes 270.
            if (index < 0) {
                index += 360;
            }
            cosTheta=sinCosTable[index][1];
            sinTheta=sinCosTable[index][0];
        }
        //rotated offset of the top left corner
        float topLeftRotatedX = (scaledWidth * cosTheta - scaledHeight * sinTheta);
        float topLeftRotatedY = (scaledWidth * sinTheta + scaledHeight * cosTheta);
        //rotated offset of the bottom left corner, relative to the x,y center
        float bottomLeftRotatedX = (-(scaledWidth * cosTheta) - scaledHeight * sinTheta);
        float bottomLeftRotatedY = (-(scaledWidth * sinTheta) + scaledHeight * cosTheta);
        // For the 100×50 example at 0° around (cx, cy), the six vertices are (cx−50, cy−25),
        // (cx−50, cy+25), (cx+50, cy+25), then (cx−50, cy−25), (cx+50, cy+25), (cx+50, cy−25).
        vertices[quadCount * 12] = (topLeftRotatedX + vertexX);
        vertices[1+quadCount * 12] = topLeftRotatedY + vertexY;
        vertices[2+(quadCount * 12)] = (-bottomLeftRotatedX + vertexX);
        vertices[3+(quadCount * 12)] = -bottomLeftRotatedY + vertexY;
        vertices[4+(quadCount * 12)] = -topLeftRotatedX + vertexX;
        vertices[5+(quadCount * 12)] = -topLeftRotatedY + vertexY;
        //repeat for second triangle
        vertices[6+(quadCount * 12)] = (topLeftRotatedX + vertexX);
        vertices[7+(quadCount * 12)] = (topLeftRotatedY + vertexY);
        vertices[8+(quadCount * 12)] = (-topLeftRotatedX + vertexX);
        vertices[9+(quadCount * 12)] = (-topLeftRotatedY + vertexY);
        vertices[10+(quadCount * 12)] = (bottomLeftRotatedX + vertexX);
        vertices[11+(quadCount * 12)] = (bottomLeftRotatedY + vertexY);
        // RGB is premultiplied by alpha to match the GL_ONE, GL_ONE_MINUS_SRC_ALPHA blend set in
        // onSurfaceCreated. For example, white at alpha 0.5 is stored as (0.5, 0.5, 0.5, 0.5).
        for (int i = 0; i < 6; i++) {
            colors[(quadCount * 24) +(i * 4)] = vertexColor[0] * alpha;
            colors[(quadCount * 24) + 1 + (i * 4)] = vertexColor[1] * alpha;
            colors[(quadCount * 24) + 2 + (i * 4)] = vertexColor[2] * alpha;
            colors[(quadCount * 24) + 3 + (i * 4)] = alpha;
        }
        texCoords[quadCount * 12] = textureMap[0];
        texCoords[1+(quadCount * 12)] = textureMap[1];
        texCoords[2+(quadCount * 12)] = textureMap[6];
        texCoords[3+(quadCount * 12)] = textureMap[7];
        texCoords[4+(quadCount * 12)] = textureMap[4];
        texCoords[5+(quadCount * 12)] = textureMap[5];
        texCoords[6+(quadCount * 12)] = textureMap[0];
        texCoords[7+(quadCount * 12)] = textureMap[1];
        texCoords[8+(quadCount * 12)] = textureMap[4];
        texCoords[9+(quadCount * 12)] = textureMap[5];
        texCoords[10+(quadCount * 12)] = textureMap[2];
        texCoords[11+(quadCount * 12)] = textureMap[3];
        // Precondition: the whole frame stays within the 300 quads the GL buffers hold.
        quadCount++;
    }

    /**
     * (vertexX, vertexY) is the top-left corner. alpha is the opacity: RGB are multiplied by it and
     * it is stored as the alpha.
     */
    public static void addSprite(float vertexX,float vertexY,float width,float height,float[] vertexColor,float alpha,boolean flipX,boolean flipY,float[] textureMap){
        for (int i = 0; i < 6; i++) {
            colors[(quadCount * 24) +(i * 4)] = vertexColor[0] * alpha;
            colors[(quadCount * 24) + 1 + (i * 4)] = vertexColor[1] * alpha;
            colors[(quadCount * 24) + 2 + (i * 4)] = vertexColor[2] * alpha;
            colors[(quadCount * 24) + 3 + (i * 4)] = alpha;
        }
        // Same corner order as addRotatedSprite without rotation. For example, (10, 20) with size
        // 100×50 gives (10,20), (10,70), (110,70), (10,20), (110,70), (110,20).
        vertices[quadCount * 12] = vertexX;
        vertices[1+(quadCount * 12)] = vertexY;
        vertices[2+(quadCount * 12)] = vertexX;
        vertices[3+(quadCount * 12)] = vertexY + height;
        vertices[4+(quadCount * 12)] = (vertexX + width);
        vertices[5+(quadCount * 12)] = (vertexY + height);
        vertices[6+(quadCount * 12)] = vertexX;
        vertices[7+(quadCount * 12)] = vertexY;
        vertices[8+(quadCount * 12)] = (vertexX + width);
        vertices[9+(quadCount * 12)] = (vertexY + height);
        vertices[10+(quadCount * 12)] = (vertexX + width);
        vertices[11+(quadCount * 12)] = vertexY;
        // The flags act by the code, not their names. flipX alone swaps the texture's top and
        // bottom rows, a vertical mirror that drawScene uses for the top pipes. flipY alone swaps
        // left and right. Both together turn the image 180°: top-left takes the bottom-right UV.
        if(!flipY&&!flipX){
            texCoords[quadCount * 12] = textureMap[0];
            texCoords[1+(quadCount * 12)] = textureMap[1];
            texCoords[2+(quadCount * 12)] = textureMap[6];
            texCoords[3+(quadCount * 12)] = textureMap[7];
            texCoords[4+(quadCount * 12)] = textureMap[4];
            texCoords[5+(quadCount * 12)] = textureMap[5];
            texCoords[6+(quadCount * 12)] = textureMap[0];
            texCoords[7+(quadCount * 12)] = textureMap[1];
            texCoords[8+(quadCount * 12)] = textureMap[4];
            texCoords[9+(quadCount * 12)] = textureMap[5];
            texCoords[10+(quadCount * 12)] = textureMap[2];
            texCoords[11+(quadCount * 12)] = textureMap[3];
        }else if(flipY&&flipX){
            texCoords[quadCount * 12] = textureMap[4];
            texCoords[1+(quadCount * 12)] = textureMap[5];
            texCoords[2+(quadCount * 12)] = textureMap[2];
            texCoords[3+(quadCount * 12)] = textureMap[3];
            texCoords[4+(quadCount * 12)] = textureMap[0];
            texCoords[5+(quadCount * 12)] = textureMap[1];
            texCoords[6+(quadCount * 12)] = textureMap[4];
            texCoords[7+(quadCount * 12)] = textureMap[5];
            texCoords[8+(quadCount * 12)] = textureMap[0];
            texCoords[9+(quadCount * 12)] = textureMap[1];
            texCoords[10+(quadCount * 12)] = textureMap[6];
            texCoords[11+(quadCount * 12)] = textureMap[7];
        }else if(flipX){
            texCoords[quadCount * 12] = textureMap[6];
            texCoords[1+(quadCount * 12)] = textureMap[7];
            texCoords[2+(quadCount * 12)] = textureMap[0];
            texCoords[3+(quadCount * 12)] = textureMap[1];
            texCoords[4+(quadCount * 12)] = textureMap[2];
            texCoords[5+(quadCount * 12)] = textureMap[3];
            texCoords[6+(quadCount * 12)] = textureMap[6];
            texCoords[7+(quadCount * 12)] = textureMap[7];
            texCoords[8+(quadCount * 12)] = textureMap[2];
            texCoords[9+(quadCount * 12)] = textureMap[3];
            texCoords[10+(quadCount * 12)] = textureMap[4];
            texCoords[11+(quadCount * 12)] = textureMap[5];
        }else{
            texCoords[quadCount * 12] = textureMap[2];
            texCoords[1+(quadCount * 12)] = textureMap[3];
            texCoords[2+(quadCount * 12)] = textureMap[4];
            texCoords[3+(quadCount * 12)] = textureMap[5];
            texCoords[4+(quadCount * 12)] = textureMap[6];
            texCoords[5+(quadCount * 12)] = textureMap[7];
            texCoords[6+(quadCount * 12)] = textureMap[2];
            texCoords[7+(quadCount * 12)] = textureMap[3];
            texCoords[8+(quadCount * 12)] = textureMap[6];
            texCoords[9+(quadCount * 12)] = textureMap[7];
            texCoords[10+(quadCount * 12)] = textureMap[0];
            texCoords[11+(quadCount * 12)] = textureMap[1];
        }
        quadCount++;
    }

    /**
     * Centres the string on (vertexX, vertexY) with glyphs height tall, and alpha is the
     * opacity as in addSprite. Character c uses glyphUvs[c - 32], so the text may only hold
     * characters that have an entry there. An empty string adds no quads.
     */
    public static void addText(float vertexX,float vertexY,float height,float[] vertexColor,float alpha,String text){
        // y is the glyph top and bottomY its bottom, which centres the line vertically on vertexY.
        float y = vertexY - height / 2;
        float bottomY = y + height;
        int totalWidth = 0;
        float width = 0;
        // Every glyph is scaled so that glyph 0 (character 32) is height units tall. Both UV spans
        // are multiplied by 2048, so that factor cancels, and a glyph's width is height × its UV
        // width ÷ glyph 0's UV height. Example: height 100, UV width 0.02 and glyph 0 UV height
        // 0.04 give width 50.
        float glyphScale = height / ((TextureRegions.glyphUvs[0][5] - TextureRegions.glyphUvs[0][1]) * 2048);
        // The first pass only measures, so the starting x can centre the total width on vertexX.
        for (int i = 0; i < text.length(); i++) {
            byte id = (byte) (text.charAt(i) - 32);
            width = ((TextureRegions.glyphUvs[id][2] - TextureRegions.glyphUvs[id][0]) * 2048) * glyphScale;
            totalWidth += width;
        }
        // Example: two glyphs of width 50 at vertexX 540 start at 490 and end at 590.
        float x = vertexX - totalWidth / 2;
        // Each glyph writes its left-edge vertices, advances x by its width, and then writes its
        // right edge, so glyphs abut with no spacing. Colours are premultiplied as in addSprite.
        for (int i = 0; i < text.length(); i++) {
            for (int j = 0; j < 6; j++) {
                colors[(quadCount * 24) + (j * 4)] = vertexColor[0] * alpha;
                colors[(quadCount * 24) + 1 + (j * 4)] = vertexColor[1] * alpha;
                colors[(quadCount * 24) + 2 + (j * 4)] = vertexColor[2] * alpha;
                colors[(quadCount * 24) + 3 + (j * 4)] = alpha;
            }
            byte id = (byte) (text.charAt(i)- 32);
            vertices[quadCount * 12] = x;
            vertices[1+(quadCount * 12)] = y;
            vertices[6+(quadCount * 12)] = x;
            vertices[7+(quadCount * 12)] = y;
            vertices[2+(quadCount * 12)] = x;
            vertices[3+(quadCount * 12)] = bottomY;
            texCoords[quadCount * 12] = TextureRegions.glyphUvs[id][0];
            texCoords[1+(quadCount * 12)] = TextureRegions.glyphUvs[id][1];
            texCoords[6+(quadCount * 12)] = TextureRegions.glyphUvs[id][0];
            texCoords[7+(quadCount * 12)] = TextureRegions.glyphUvs[id][1];
            texCoords[2+(quadCount * 12)] = TextureRegions.glyphUvs[id][6];
            texCoords[3+(quadCount * 12)] = TextureRegions.glyphUvs[id][7];
            width = ((TextureRegions.glyphUvs[id][2] - TextureRegions.glyphUvs[id][0]) * 2048) * glyphScale;
            x += width;
            vertices[4+(quadCount * 12)] = x;
            vertices[5+(quadCount * 12)] = bottomY;
            vertices[8+(quadCount * 12)] = x;
            vertices[9+(quadCount * 12)] = bottomY;
            vertices[10+(quadCount * 12)] = x;
            vertices[11+(quadCount * 12)] = y;
            texCoords[4+(quadCount * 12)] = TextureRegions.glyphUvs[id][4];
            texCoords[5+(quadCount * 12)] = TextureRegions.glyphUvs[id][5];
            texCoords[8+(quadCount * 12)] = TextureRegions.glyphUvs[id][4];
            texCoords[9+(quadCount * 12)] = TextureRegions.glyphUvs[id][5];
            texCoords[10+(quadCount * 12)] = TextureRegions.glyphUvs[id][2];
            texCoords[11+(quadCount * 12)] = TextureRegions.glyphUvs[id][3];
            quadCount++;
        }
    }

    /**
     * Runs only once, because Main.loaded stops later surface changes from scaling the layout
     * again. The virtual screen is 1080 units wide and UiConfig.virtualHeight tall.
     * Later steps read earlier ones: groundRect[3] must be set before groundRect[1], and
     * resultPanelRect before the rects placed from it.
     */
    public static void initLayout(){
        if(!Main.loaded) {
            //virtual screen is 1080 units wide, its height follows the aspect ratio
            UiConfig.virtualHeight = (screenHeight / screenWidth) * 1080;
            UiConfig.aspectScale = (screenWidth / screenHeight) / 0.5625f;
            // These convert surface pixels to virtual units and are always equal, since
            // virtualHeight/screenHeight = 1080/screenWidth.
            Main.scaleX = 1080 / screenWidth;
            Main.scaleY = UiConfig.virtualHeight / screenHeight;
            // This is the table addRotatedSprite reads; until it is filled, every entry is 0.
            sinCosTable[0][0] = (float) Math.sin(0);
            sinCosTable[0][1] = (float) Math.cos(0);
            for (int i = 1; i < 360; i++) {
                sinCosTable[i][0] = (float) Math.sin(Math.PI * i / 180);
                sinCosTable[i][1] = (float) Math.cos(Math.PI * i / 180);
            }
            // The casts truncate to whole units, so drawMenu's one-unit steps can land exactly on
            // screenCenterY + hoverOffset.
            UiConfig.screenCenterY = (int) (UiConfig.screenCenterY * UiConfig.aspectScale);
            UiConfig.menuBirdY = (int) (UiConfig.menuBirdY * UiConfig.aspectScale);
            //Scale ground height relative to a 1920 high layout
            UiConfig.groundRect[3] *= UiConfig.virtualHeight / 1920f;
            UiConfig.groundRectAlt[3] = UiConfig.groundRect[3];
            //Place the ground at the bottom of the virtual screen
            UiConfig.groundRect[1] = UiConfig.virtualHeight - UiConfig.groundRect[3];
            UiConfig.groundRectAlt[1] = UiConfig.groundRect[1];
            // The background ends where the ground begins. The strip sits 110 units above the
            // ground top, and the backdrop's bottom reaches 20 units into the ground.
            UiConfig.backgroundRect[3] = UiConfig.groundRect[1];
            UiConfig.stripRect[1] = UiConfig.groundRect[1] - 110;
            UiConfig.backdropRect[1] = UiConfig.groundRect[1] - UiConfig.backdropRect[3] + 20;
            UiConfig.backdropRectAlt[1] = UiConfig.backdropRect[1];
            // Rects drawn with addRotatedSprite take a centre, so x 540 centres them on the
            // 1080-wide screen.
            UiConfig.buttonRectPlay[0] = 540;
            UiConfig.buttonRectPlay[1] = UiConfig.screenCenterY;
            UiConfig.resultPanelRect[0] = 540;
            UiConfig.resultPanelRect[1] = UiConfig.screenCenterY + 70;
            UiConfig.medalRect[0] = UiConfig.resultPanelRect[0] + 140;
            UiConfig.medalRect[1] = UiConfig.resultPanelRect[1] - 200;
            UiConfig.resultScoreRect[0] = UiConfig.resultPanelRect[0] + 140;
            UiConfig.resultScoreRect[1] = UiConfig.resultPanelRect[1] - 99;
            UiConfig.resultBestRect[0] = UiConfig.resultPanelRect[0] + 140;
            UiConfig.resultBestRect[1] = UiConfig.resultPanelRect[1] - 26;
            UiConfig.scoreTextRect[0] = 864;
            UiConfig.scoreTextRect[1] = 200;
            UiConfig.playAgainRect[0] = UiConfig.resultPanelRect[0] - 270;
            UiConfig.playAgainRect[1] = UiConfig.resultPanelRect[1] + 10;
            UiConfig.scoresRect[0] = UiConfig.resultPanelRect[0] + 10;
            UiConfig.scoresRect[1] = UiConfig.resultPanelRect[1] + 10;
            UiConfig.rateRect[0] = UiConfig.resultPanelRect[0] - 270;
            UiConfig.rateRect[1] = UiConfig.resultPanelRect[1] + 225;
            //Crash markers sit just above the ground
            UiConfig.markerRect[1] = (UiConfig.virtualHeight - UiConfig.markerRect[3] / 2) - (UiConfig.groundRect[3] - 5);
            UiConfig.pausePanelRect[0] = 540;
            UiConfig.pausePanelRect[1] = UiConfig.screenCenterY + 100;
            // buttonRectScore is drawn with addSprite, which takes a top-left corner, so (1080 −
            // width)/2 centres it.
            UiConfig.buttonRectScore[0] = (1080-UiConfig.buttonRectScore[2])/2;
            UiConfig.buttonRectScore[1] = UiConfig.resultScoreRect[1] + 550;
            // Midway between y 830 and the ground top.
            UiConfig.playAreaCenterY = (UiConfig.virtualHeight-UiConfig.groundRect[3]+830)/2;
            // Setting this also stops onSurfaceCreated from reallocating the buffers when a later
            // surface is created.
            Main.loaded = true;
            // The strip's UVs span 1080 of the 2048 atlas texels, one texel per virtual unit
            // across the screen. drawScene keeps this span while it moves uvStrip[0].
            uvStrip[2] = 1080f / 2048;
            uvStrip[4] = uvStrip[2];
        }
    }

    private static void drawMenu(){
        drawScene();
        //animation
        UiConfig.frameCounter++;
        // frameCounter cycles from 0 to frameDelay−1. The menu shows bird frame frameCounter/2, so
        // each frame lasts two draws; drawPlaying divides by 3 instead.
        if (UiConfig.frameCounter >= UiConfig.frameDelay)
            UiConfig.frameCounter = 0;
        //hover animation; once the target height is reached pick a new random one
        if (UiConfig.menuBirdY == (UiConfig.screenCenterY + UiConfig.hoverOffset)) UiConfig.hoverOffset = Main.random.nextInt(40) - 20;
        if (UiConfig.menuBirdY > (UiConfig.screenCenterY + UiConfig.hoverOffset))//fly up
            UiConfig.menuBirdY--;
        else if (UiConfig.menuBirdY < (UiConfig.screenCenterY + UiConfig.hoverOffset))//fly down
            UiConfig.menuBirdY++;
        // birdAngle is passed as the rotation angle in degrees.
        addRotatedSprite(UiConfig.birdRect[0], UiConfig.menuBirdY, UiConfig.birdRect[2], UiConfig.birdRect[3], UiConfig.birdAngle, 1, UiConfig.whiteColor, 1, TextureRegions.birdFrameUvs[UiConfig.frameCounter / 2]);
        addRotatedSprite(UiConfig.buttonRectPlay[0], UiConfig.buttonRectPlay[1], UiConfig.buttonRectPlay[2], UiConfig.buttonRectPlay[3], 0, 1, UiConfig.whiteColor, 1, TextureRegions.uvTapToPlay);
        // The white overlay fades out: whiteFade 10 draws at 0.9 after the decrement, and
        // whiteFade 1 draws at 0.
        if (UiConfig.whiteFade > 0) {
            UiConfig.whiteFade--;
            addSprite(-20, -20, 1120, UiConfig.virtualHeight + 40, UiConfig.whiteColor, 0.1f * UiConfig.whiteFade, false, false, TextureRegions.uvOverlay);
        }
    }

    private static void drawPlaying(){
        drawScene();
        // roundStartFade counts down, fading the button out and the score in; 9 → 8 draws them at
        // 0.8 and 0.1.
        if(UiConfig.roundStartFade>0) {
            UiConfig.roundStartFade--;
            addRotatedSprite(UiConfig.buttonRectPlay[0], UiConfig.buttonRectPlay[1], UiConfig.buttonRectPlay[2], UiConfig.buttonRectPlay[3], 0, 1, UiConfig.whiteColor, 0.1f*UiConfig.roundStartFade, TextureRegions.uvTapToPlay);
            addText(UiConfig.scoreTextRect[0], UiConfig.scoreTextRect[1], UiConfig.scoreTextRect[2], UiConfig.redColor, 0.1f*(9-UiConfig.roundStartFade), String.valueOf(UiConfig.roundScore));
        }else{
            addText(UiConfig.scoreTextRect[0], UiConfig.scoreTextRect[1], UiConfig.scoreTextRect[2], UiConfig.redColor, 1, String.valueOf(UiConfig.roundScore));
        }
        // The bird is added after the score text, so it covers the digits where they overlap.
        addRotatedSprite(UiConfig.birdRect[0], UiConfig.birdRect[1], UiConfig.birdRect[2],UiConfig.birdRect[3], UiConfig.birdAngle, 1, UiConfig.whiteColor, 1,TextureRegions.birdFrameUvs[UiConfig.frameCounter / 3]);
        // A non-zero pauseCountdown also stops drawScene's scrolling. The panel is drawn at 0.1 ×
        // (pauseCountdown − 1).
        if(UiConfig.pauseCountdown > 0)
            addRotatedSprite(UiConfig.pausePanelRect[0],UiConfig.pausePanelRect[1],UiConfig.pausePanelRect[2],UiConfig.pausePanelRect[3],0,1,UiConfig.whiteColor,0.1f*(UiConfig.pauseCountdown-1),TextureRegions.uvPausePanel);

    }

    /**
     * resultFade drives three phases. At 11 and above the sprite falls 17 units per frame to the
     * ground. From 10 down to 1 the score fades out and the result panel fades in while shaking.
     * At 0 everything is static at full opacity.
     */
    private static void drawGameOver() {
        drawScene();
        //falling phase with screen shake, then fade in the result panel
        if(UiConfig.resultFade>=11){
            // While the bird turns toward 90° at 10° per frame, clamped, the shake offsets flip
            // sign every frame. Once it reaches 90, the shake stops.
            if (UiConfig.birdAngle < 90) {
                UiConfig.birdAngle += 10;
                if (UiConfig.birdAngle > 90)
                    UiConfig.birdAngle = 90;
                UiConfig.offsetX = -UiConfig.offsetX;
                UiConfig.offsetY = -UiConfig.offsetY;
            } else {
                UiConfig.offsetX = 0;
                UiConfig.offsetY = 0;
            }
            // birdRect[1] is the centre given to addRotatedSprite, so the bird's centre stops at
            // the ground top.
            if (UiConfig.birdRect[1] < UiConfig.groundRect[1]) {
                UiConfig.birdRect[1] += 17;
            }
            // Setting resultFade to 10 leaves this branch, so the landing sound plays only once.
            if (UiConfig.birdRect[1] >= UiConfig.groundRect[1]) {
                UiConfig.birdRect[1] = UiConfig.groundRect[1];
                UiConfig.resultFade = 10;
                Main.soundPool.play(Main.slamSoundId, 1f, 1f, 0, 0, 1f);
                Main.soundPool.stop(Main.fallStreamId);
                // Restarts the shake for the fade phase, where the offsets alternate between (2,
                // 1) and (−2, −1).
                UiConfig.offsetX = 2;
                UiConfig.offsetY = 1;
            }
            addText(UiConfig.scoreTextRect[0], UiConfig.scoreTextRect[1], UiConfig.scoreTextRect[2], UiConfig.redColor,1, String.valueOf(UiConfig.roundScore));
        }else if(UiConfig.resultFade>0){
            // resultFade is decremented before use. 10→9 draws the score at 0.9 and the panel
            // group at 0, and 1→0 draws the score at 0 and the panel group at 0.9.
            UiConfig.offsetX=-UiConfig.offsetX;
            UiConfig.offsetY=-UiConfig.offsetY;
            UiConfig.resultFade--;
            addText(UiConfig.scoreTextRect[0], UiConfig.scoreTextRect[1], UiConfig.scoreTextRect[2], UiConfig.redColor, 0.1f*UiConfig.resultFade, String.valueOf(UiConfig.roundScore));
            addSprite(UiConfig.buttonRectScore[0],UiConfig.buttonRectScore[1],UiConfig.buttonRectScore[2],UiConfig.buttonRectScore[3],UiConfig.whiteColor,0.1f*(9-UiConfig.resultFade),false,false,TextureRegions.uvRegionK);
            addRotatedSprite(UiConfig.resultPanelRect[0] + UiConfig.offsetX, UiConfig.resultPanelRect[1] + UiConfig.offsetY, UiConfig.resultPanelRect[2], UiConfig.resultPanelRect[3], 0, 1, UiConfig.whiteColor,  0.1f*(9-UiConfig.resultFade), TextureRegions.uvResultPanel);
            // medalUvs is indexed for medalIndex 0..5, and a negative medalIndex would throw.
            if (UiConfig.medalIndex < 6)
                addRotatedSprite(UiConfig.medalRect[0] + UiConfig.offsetX, UiConfig.medalRect[1] + UiConfig.offsetY, UiConfig.medalRect[2], UiConfig.medalRect[3], 0, 1, UiConfig.whiteColor, 0.1f*(9-UiConfig.resultFade), TextureRegions.medalUvs[UiConfig.medalIndex]);
            else
                addRotatedSprite(UiConfig.medalRect[0] + UiConfig.offsetX, UiConfig.medalRect[1] + UiConfig.offsetY, UiConfig.medalRect[2], UiConfig.medalRect[3], 0, 1, UiConfig.whiteColor, 0.1f*(9-UiConfig.resultFade), TextureRegions.uvNoMedal);
            addText(UiConfig.resultScoreRect[0]+UiConfig.offsetX, UiConfig.resultScoreRect[1]+UiConfig.offsetY, UiConfig.resultScoreRect[2], UiConfig.blueColor, 0.1f*(9-UiConfig.resultFade), String.valueOf(UiConfig.roundScore));
            addText(UiConfig.resultBestRect[0]+UiConfig.offsetX, UiConfig.resultBestRect[1]+UiConfig.offsetY, UiConfig.resultBestRect[2], UiConfig.redColor, 0.1f*(9-UiConfig.resultFade), String.valueOf(UiConfig.bestScore));
        }else{
            // Final state: everything is drawn at alpha 1, with the offsets zeroed before the
            // panel and bird read them.
            addSprite(UiConfig.buttonRectScore[0],UiConfig.buttonRectScore[1],UiConfig.buttonRectScore[2],UiConfig.buttonRectScore[3],UiConfig.whiteColor,1,false,false,TextureRegions.uvRegionK);
            UiConfig.offsetX=0;
            UiConfig.offsetY=0;
            UiConfig.velocity=0;
            addRotatedSprite(UiConfig.resultPanelRect[0] + UiConfig.offsetX, UiConfig.resultPanelRect[1] + UiConfig.offsetY, UiConfig.resultPanelRect[2], UiConfig.resultPanelRect[3], 0, 1, UiConfig.whiteColor,  1, TextureRegions.uvResultPanel);
            if (UiConfig.medalIndex < 6)
                addRotatedSprite(UiConfig.medalRect[0], UiConfig.medalRect[1], UiConfig.medalRect[2], UiConfig.medalRect[3], 0, 1, UiConfig.whiteColor, 1, TextureRegions.medalUvs[UiConfig.medalIndex]);
            else
                addRotatedSprite(UiConfig.medalRect[0], UiConfig.medalRect[1], UiConfig.medalRect[2], UiConfig.medalRect[3], 0, 1, UiConfig.whiteColor, 1, TextureRegions.uvNoMedal);
            addText(UiConfig.resultScoreRect[0], UiConfig.resultScoreRect[1], UiConfig.resultScoreRect[2], UiConfig.blueColor, 1, String.valueOf(UiConfig.roundScore));
            addText(UiConfig.resultBestRect[0], UiConfig.resultBestRect[1], UiConfig.resultBestRect[2], UiConfig.redColor, 1, String.valueOf(UiConfig.bestScore));
        }
        // The bird shakes with the scene and shows frame 0, without animation.
        addRotatedSprite(UiConfig.birdRect[0] + UiConfig.offsetX, UiConfig.birdRect[1] + UiConfig.offsetY, UiConfig.birdRect[2], UiConfig.birdRect[3], UiConfig.birdAngle, 1, UiConfig.whiteColor, 1, TextureRegions.birdFrameUvs[0]);
        // A whiteFade above 10 counts down to 10, drawn at 0.1 × (19 − whiteFade). 19→18 draws 0.1
        // and 11→10 draws 0.9, and then the overlay is no longer drawn here.
        if (UiConfig.whiteFade >10) {
            UiConfig.whiteFade--;
            addSprite(-20, -20, 1120, UiConfig.virtualHeight + 40, UiConfig.whiteColor, 0.1f*(19-UiConfig.whiteFade), false, false, TextureRegions.uvOverlay);
        }
    }

    private static void drawScene(){
        // Scrolling stops on the game-over screen and while pauseCountdown is non-zero. Per frame,
        // the ground moves difficulty × 10 units and the backdrop difficulty × 2.
        if(UiConfig.screen!=2&&UiConfig.pauseCountdown==0) {
            UiConfig.groundRect[0] -= UiConfig.difficulty * 10;
            // The strip itself does not move. Its u range slides by the same 10 × difficulty,
            // measured in texels of the 2048-wide atlas, and wraps once it passes 1.
            uvStrip[0] += (UiConfig.difficulty * 10) / 2048f;
            if (uvStrip[0] > 1)
                uvStrip[0] -= 1;
            uvStrip[6] = uvStrip[0];
            uvStrip[2] = uvStrip[0] + 1080f / 2048;
            uvStrip[4] = uvStrip[2];
            UiConfig.backdropRect[0] -= UiConfig.difficulty*2;
        }
        addSprite(UiConfig.backgroundRect[0], UiConfig.backgroundRect[1], UiConfig.backgroundRect[2], UiConfig.backgroundRect[3], UiConfig.whiteColor , 1, false, false, TextureRegions.uvBackground);
        // Once the backdrop's right edge passes x 0, it jumps right by width − 1 to where its
        // second copy was, so the pair shows no gap. Example: width 1200 at x −1202 moves to −3.
        if(UiConfig.backdropRect[0]+UiConfig.backdropRect[2]<0)
            UiConfig.backdropRect[0] += UiConfig.backdropRect[2] - 1;
        addSprite(UiConfig.backdropRect[0], UiConfig.backdropRect[1], UiConfig.backdropRect[2], UiConfig.backdropRect[3], UiConfig.whiteColor , 1, false, false, TextureRegions.uvBackdrop);
        //the second backdrop copy, overlapping the first by 1 unit
        UiConfig.backdropRectAlt[0] = UiConfig.backdropRect[0] + UiConfig.backdropRect[2] - 1;
        addSprite(UiConfig.backdropRectAlt[0], UiConfig.backdropRectAlt[1], UiConfig.backdropRectAlt[2], UiConfig.backdropRectAlt[3], UiConfig.whiteColor , 1, false, false, TextureRegions.uvBackdrop);

        //pipes, while playing and after a crash
        if(UiConfig.screen==1||UiConfig.screen==2) {
            for (int i = 0; i < UiConfig.bottomPipeRects.length; i++) {
                //pipe x relative to the scroll position
                float x = (UiConfig.bottomPipeRects[i][0] - UiConfig.scrollX);
                if(x>-UiConfig.bottomPipeRects[i][2]||x<=1080) {
                    addSprite(x+UiConfig.offsetX, UiConfig.bottomPipeRects[i][1]+UiConfig.offsetY, UiConfig.bottomPipeRects[i][2], UiConfig.bottomPipeRects[i][3], UiConfig.whiteColor, 1, false, false, TextureRegions.uvPipe);
                    addSprite(x+UiConfig.offsetX, UiConfig.topPipeRects[i][1]+UiConfig.offsetY, UiConfig.topPipeRects[i][2], UiConfig.topPipeRects[i][3], UiConfig.whiteColor, 1, true, false, TextureRegions.uvPipe);
                }
            }
        }
        //the scrolling strip above the ground
        addSprite(UiConfig.stripRect[0]+UiConfig.offsetX, UiConfig.stripRect[1]+UiConfig.offsetY, UiConfig.stripRect[2], UiConfig.stripRect[3], UiConfig.whiteColor , 1, false, false, uvStrip);
        if(UiConfig.screen!=0) {
            for (int i = 0; i < UiConfig.crashMarkers.length; i++) {
                // Markers hold world x. Entries ≤ 0 are skipped, and a marker is drawn only if it
                // lies within 80 units left or 1130 units right of scrollX, shifted 45 units left
                // on screen.
                if (UiConfig.crashMarkers[i] > UiConfig.scrollX - 80&&UiConfig.crashMarkers[i] < UiConfig.scrollX + 50 + 1080 && UiConfig.crashMarkers[i] > 0) {
                    UiConfig.markerRect[0] = (UiConfig.crashMarkers[i] - UiConfig.scrollX - 45);
                    addSprite((UiConfig.markerRect[0]+UiConfig.offsetX), (UiConfig.markerRect[1]+UiConfig.offsetY), UiConfig.markerRect[2], UiConfig.markerRect[3], UiConfig.whiteColor, 1, false, false, TextureRegions.uvMarker);
                }
            }
        }
        // Same wrap as the backdrop, so the two ground copies always tile the width.
        if(UiConfig.groundRect[0]+UiConfig.groundRect[2] < 0)
            UiConfig.groundRect[0] += UiConfig.groundRect[2] - 1;
        // The ground is added last in the scene, so it is drawn over the scene's other quads.
        addSprite(UiConfig.groundRect[0]+UiConfig.offsetX, UiConfig.groundRect[1]+UiConfig.offsetY, UiConfig.groundRect[2], UiConfig.groundRect[3], UiConfig.whiteColor , 1, false, false, TextureRegions.uvGround);
        //the second ground copy, overlapping the first by 1 unit
        UiConfig.groundRectAlt[0] = UiConfig.groundRect[0] + UiConfig.groundRect[2] -1;
        addSprite(UiConfig.groundRectAlt[0]+UiConfig.offsetX, UiConfig.groundRectAlt[1]+UiConfig.offsetY, UiConfig.groundRectAlt[2], UiConfig.groundRectAlt[3], UiConfig.whiteColor , 1, false, false, TextureRegions.uvGround);
    }

     private void flush(){
        // Copies only this frame's quads. The positions are then reset to 0 so that the pointers
        // set in onSurfaceCreated read from the start.
        vertexBuffer.put(vertices, 0, quadCount *12);
        colorBuffer.put(colors, 0, quadCount *24);
        texCoordBuffer.put(texCoords, 0, quadCount *12);
        vertexBuffer.position(0);
        colorBuffer.position(0);
        texCoordBuffer.position(0);
        //first quad (background) is drawn without blending
        GLES11.glDisable(GLES11.GL_BLEND);
        GLES11.glDrawArrays(GLES11.GL_TRIANGLES, 0, 6);
        GLES11.glEnable(GLES11.GL_BLEND);
        // This needs quadCount ≥ 1, which drawScene's background provides whenever a screen is
        // drawn.
        GLES11.glDrawArrays(GLES11.GL_TRIANGLES, 6, (quadCount-1) *6);
        // The next frame's add calls start again at slot 0.
        quadCount = 0;
    }

    private void loadTexture() {
        final int[] textureID=new int[1];
        GLES11.glGenTextures(1,textureID,0);
        // Looks the atlas up by resource name. inScaled false keeps its pixel size instead of
        // scaling it for screen density.
        final int resourceId = context.getResources().getIdentifier("gameplay","drawable", context.getPackageName());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled=false;
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),resourceId,options);
        // The only texture this renderer creates stays bound on unit 0 for every later draw.
        GLES11.glActiveTexture(GLES11.GL_TEXTURE0);
        GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, textureID[0]); // Bind the texture to this unit.
        // Both filters avoid mipmaps: none are built, and GL's default minification filter would
        // need them.
        GLES11.glTexParameteri(GLES11.GL_TEXTURE_2D, GLES11.GL_TEXTURE_MIN_FILTER, GLES11.GL_LINEAR);
        GLES11.glTexParameteri(GLES11.GL_TEXTURE_2D, GLES11.GL_TEXTURE_MAG_FILTER, GLES11.GL_LINEAR);
        //load image as gl texture
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D,0,GL10.GL_RGBA,bitmap,0);
        // GL keeps its own copy after the upload, so the bitmap's memory can be released.
        bitmap.recycle();
    }

    public void pause (){
        // A round in play freezes under the pause panel at full strength until a tap.
        if (UiConfig.screen == 1)
            UiConfig.pauseCountdown = 11;
        // autoPause pauses every active SoundPool stream, and resume restores them with
        // autoResume.
        Main.soundPool.autoPause();
    }

    public void resume(){
        Main.soundPool.autoResume();
    }


    @Override
    public void onDrawFrame(GL10 gl) {
        // Logic runs before drawing, and the second chain re-reads screen, so a switch Main makes
        // in this frame is drawn in the same frame.
        if(UiConfig.screen==1) {
            Main.handleFlapTouch();
            Main.updateGame();
        }else if(UiConfig.screen==0) {
            Main.startRound();
        }else if(UiConfig.screen==2) {
            Main.handleButtonTouch();
        }
        if(UiConfig.screen==1)
            drawPlaying();
        else if(UiConfig.screen==0)
            drawMenu();
        else if(UiConfig.screen==2)
            drawGameOver();
        //buffer gets filled when appropriate with grouped vertices
        flush();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Must be set before initLayout, which divides by them.
        screenWidth=width;
        screenHeight=height;
        initLayout();
        GLES11.glMatrixMode(GLES11.GL_PROJECTION);
        GLES11.glLoadIdentity();
        //left right bottom top near far
        GLES11.glOrthof(0, 1080, UiConfig.virtualHeight, 0, -1, 1);
        GLES11.glMatrixMode(GLES11.GL_MODELVIEW);
        GLES11.glLoadIdentity();
        GLES11.glViewport(0,0,(int)screenWidth,(int)screenHeight);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES11.glGetString(GLES11.GL_VERSION);
        // Runs for every new GL context, so the texture is reloaded each time. The static buffers
        // are allocated only until initLayout has set Main.loaded.
        loadTexture();
        if (!Main.loaded) {
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(60 * 240);
            byteBuffer.order(ByteOrder.nativeOrder());
            vertexBuffer = byteBuffer.asFloatBuffer();
            byteBuffer = ByteBuffer.allocateDirect(60 * 240);
            byteBuffer.order(ByteOrder.nativeOrder());
            texCoordBuffer = byteBuffer.asFloatBuffer();
            byteBuffer = ByteBuffer.allocateDirect(120 * 240);
            byteBuffer.order(ByteOrder.nativeOrder());
            colorBuffer = byteBuffer.asFloatBuffer();
            vertices = new float[14400];
            texCoords = new float[14400];
            colors = new float[28800];
        }
        GLES11.glEnable(GL10.GL_TEXTURE_2D);
        GLES11.glEnable(GLES11.GL_BLEND);
        // Source colour is added unscaled, which matches the premultiplied colours the add methods
        // write.
        GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
        GLES11.glEnableClientState(GLES11.GL_VERTEX_ARRAY);
        GLES11.glEnableClientState(GLES11.GL_COLOR_ARRAY);
        GLES11.glEnableClientState(GLES11.GL_TEXTURE_COORD_ARRAY);
        // The pointers are set once, tightly packed: 2 floats per position, 4 per colour and 2 per
        // UV. flush only has to refill the buffers.
        GLES11.glVertexPointer(2, GLES11.GL_FLOAT, 0, vertexBuffer);
        GLES11.glColorPointer(4, GLES11.GL_FLOAT, 0, colorBuffer);
        GLES11.glTexCoordPointer(2, GLES11.GL_FLOAT, 0, texCoordBuffer);
    }

}
