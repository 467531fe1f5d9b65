package com.pridario.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Paints one circle over the splash layout. It is not clickable, so a tap goes on to the layout.
 */
public class DrawingView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DrawingView(Context context) {
		super(context);
		paint.setColor(Color.rgb(20, 88, 90));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 4f, paint);
	}
}
