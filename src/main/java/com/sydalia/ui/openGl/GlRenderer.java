package com.sydalia.ui.openGl;

import android.opengl.GLSurfaceView;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the renderer of the home screen's picture wall, which the first commit lacks: it
 * holds the items to draw and only clears the screen.
 */
public class GlRenderer implements GLSurfaceView.Renderer {
	private ArrayList	items	= new ArrayList();
	private ArrayList	names	= new ArrayList();
	private boolean		dirty;

	public final synchronized void setItems(ArrayList items, ArrayList names) {
		this.items = items;
		this.names = names;
	}

	public final synchronized void rebuild() {
		dirty = true;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
	}

	@Override
	public synchronized void onDrawFrame(GL10 gl) {
		dirty = false;
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}
}
