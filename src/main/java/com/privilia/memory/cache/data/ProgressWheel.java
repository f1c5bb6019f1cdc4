/*
 * Draws a ring gauge that other code drives through setters. Colours, text and progress are stored
 * in fields, and each setter calls postInvalidate, which may be called from any thread, so onDraw
 * picks up the new values on the UI thread. incrementProgress lets a caller step the arc towards a
 * target percentage one degree per call, and resetCount empties the gauge again.
 */
package com.privilia.memory.cache.data;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round gauge: a circle in the rim colour (used space), an arc of progress degrees in the bar
 * colour (free space) clockwise from the top, and a text in the middle. The setters are called
 * from worker threads, so they only store the value and ask for a redraw.
 */
public class ProgressWheel extends View {

	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	/**
	 * Volatile because worker threads write these and the UI thread reads them in onDraw.
	 */
	private volatile int progress = 0;
	private volatile String text = "";

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		rimPaint.setStyle(Paint.Style.STROKE);
		// Widths are given in dp and scaled by density, so 12 dp is 24 px at density 2.
		rimPaint.setStrokeWidth(12 * density);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(12 * density);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(24 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setBarColor(int color) {
		barPaint.setColor(color);
		postInvalidate();
	}

	public void setRimColor(int color) {
		rimPaint.setColor(color);
		postInvalidate();
	}

	public void setText(String text) {
		this.text = text;
		postInvalidate();
	}

	public String getText() {
		return text;
	}

	/** Sets the arc in degrees, 0 to 360. */
	public void setProgress(int degrees) {
		progress = degrees;
		postInvalidate();
	}

	public int getProgress() {
		return progress;
	}

	/** Adds one degree while the arc is below the angle of percent, e.g. 180 for 50. */
	public void incrementProgress(int percent) {
		// The target is in whole degrees, so 33 percent gives 11880 / 100 = 118 and progress stops
		// at 118. Once the target is reached, calls neither change nor redraw anything.
		if (progress < percent * 360 / 100) {
			progress++;
			postInvalidate();
		}
	}

	public void resetCount() {
		progress = 0;
		text = "";
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Strokes are centred on the path, so insetting by half the stroke keeps the whole ring
		// inside the view.
		float inset = rimPaint.getStrokeWidth() / 2;
		bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		// -90 degrees is the top of the circle, and a positive sweep runs clockwise.
		canvas.drawArc(bounds, -90, progress, false, barPaint);
		// ascent is negative, so subtracting half of descent plus ascent moves the baseline down
		// to centre the glyphs. For example, ascent -20 and descent 5 put it 7.5 px below the
		// centre.
		canvas.drawText(text, bounds.centerX(), bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
	}
}
