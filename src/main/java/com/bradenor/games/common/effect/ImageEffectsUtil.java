package com.bradenor.games.common.effect;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * Bitmap effects for the home screen's buttons: rounded corners and an outer shadow.
 */
public class ImageEffectsUtil {

	/** A copy of the bitmap clipped to a rectangle whose corners have the given radius. */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}

	/** The bitmap on a blurred dark copy of its shape, grown by the shadow's size on each side. */
	public static Bitmap addOuterShadow(Bitmap bitmap, int size) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth() + 2 * size, bitmap.getHeight() + 2 * size,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		shadowPaint.setColor(Color.BLACK);
		shadowPaint.setMaskFilter(new BlurMaskFilter(size, BlurMaskFilter.Blur.OUTER));
		canvas.drawBitmap(bitmap.extractAlpha(), size, size, shadowPaint);
		canvas.drawBitmap(bitmap, size, size, null);
		return output;
	}
}
