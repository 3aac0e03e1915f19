/*
 * Fills the drawable's bounds with a rounded rectangle painted by a repeating bitmap shader, so
 * the bitmap tiles across the whole area. Alpha and colour filters go to the one paint, which
 * every draw uses.
 */
package com.bradenor.games.common.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A background that repeats the bitmap as tiles inside a rectangle with rounded corners.
 */
public class BGCurvedTiled extends Drawable {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float cornerRadius;

	public BGCurvedTiled(Bitmap bitmap, float cornerRadius) {
		this.cornerRadius = cornerRadius;
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawRoundRect(new RectF(getBounds()), cornerRadius, cornerRadius, paint);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		// Reported as translucent because the rounded corners stay transparent whatever the bitmap
		// holds.
		return PixelFormat.TRANSLUCENT;
	}
}
