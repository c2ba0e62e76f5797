/*
 * Hosts a GL surface whose renderer is the view itself. The SurfaceTexture is created detached and
 * is attached to a fresh GL texture when the GL surface is created. Each draw latches the newest
 * frame into that texture and clears the screen. Because of RENDERMODE_WHEN_DIRTY, drawing happens
 * only after requestRender. Touches and key presses go to the PlayerEventHandler when one is set;
 * release drops the handler and frees the texture.
 */
package elvetia.gamebox;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.brivitor.playsdk.widget.PlayerEventHandler;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Plain stand-in for the stream renderer: a GL view that owns the SurfaceTexture the decoder
 * draws the stream into and takes each new frame in on request (it draws no picture of its own),
 * and that hands touches and keys on to the player's event handler.
 */
public class PlayerSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {
    public final SurfaceTexture surfaceTexture = new SurfaceTexture(false);
    public PlayerEventHandler eventHandler;

    public PlayerSurfaceView(Context context) {
        super(context);
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        setFocusableInTouchMode(true);
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public void setPlayerEventHandler(PlayerEventHandler handler) {
        eventHandler = handler;
    }

    public void release() {
        eventHandler = null;
        // The handler is cleared first, so events that arrive after release are dropped.
        surfaceTexture.release();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (eventHandler != null) {
            eventHandler.setOnTouchEvent(event);
        }
        // Touches are always consumed, even when no handler is set.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (eventHandler != null) {
            eventHandler.setOnKeyDown(keyCode, event);
        }
        // After forwarding, the view's default key handling still runs.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (eventHandler != null) {
            eventHandler.setOnKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        surfaceTexture.attachToGLContext(texture[0]);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // updateTexImage needs the attached GL context, which is why it runs here on the render
        // thread.
        surfaceTexture.updateTexImage();
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
