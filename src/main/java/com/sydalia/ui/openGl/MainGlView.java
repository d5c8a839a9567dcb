package com.sydalia.ui.openGl;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class MainGlView extends GLSurfaceView {
	private final GlRenderer	renderer;

	public MainGlView(Context context) {
		super(context);
		renderer = new GlRenderer();
		setRenderer(renderer);
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	public final GlRenderer getRenderer() {
		return renderer;
	}
}
