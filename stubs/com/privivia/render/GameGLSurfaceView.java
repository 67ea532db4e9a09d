/*
 * Stand-in for the game engine's GL view (the renderer is not part of this project): a plain
 * GLSurfaceView that keeps the text field the engine types into.
 */
package com.privivia.render;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.widget.EditText;

public class GameGLSurfaceView extends GLSurfaceView {
	private EditText textField;

	public GameGLSurfaceView(Context context) {
		super(context);
	}

	public GameGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextField(EditText field) {
		textField = field;
	}
}
