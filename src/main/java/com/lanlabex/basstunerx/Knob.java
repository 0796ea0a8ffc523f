/*
 * A view that turns a finger's angle around its centre into an integer state and draws a pointer
 * at that state's angle. A touch goes through setState, which redraws, and then notifies
 * onStateChanged. Setting the state or the number of states from code only redraws and never fires
 * the callback.
 */
package com.lanlabex.basstunerx;

import app.ui.flow.TunerValueCallback;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Rotary control: states 0..numberOfStates spread over a 270 degree sweep, from bottom left
 * through the top to bottom right. A drag turns it to the angle under the finger.
 */
public class Knob extends View {

	public static final float SWEEP = 270f;

	public int numberOfStates;
	public int state;
	public TunerValueCallback onStateChanged;
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Knob(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Knob);
		// Defaults to 100 states when the layout sets none.
		numberOfStates = a.getInt(R.styleable.Knob_numberOfStates, 100);
		a.recycle();
	}

	public void setNumberOfStates(int numberOfStates) {
		this.numberOfStates = numberOfStates;
		invalidate();
	}

	public void setState(int state) {
		this.state = state;
		invalidate();
	}

	public void setOnStateChanged(TunerValueCallback onStateChanged) {
		this.onStateChanged = onStateChanged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
			// All other actions are ignored. UP still returns true, so the gesture counts as
			// handled.
			return action == MotionEvent.ACTION_UP;
		}
		// Degrees clockwise from the top, -180..180.
		double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
		// Shifts the angle so the left end of the sweep (-135°) maps to 0 and the right end
		// (+135°) maps to numberOfStates. With 100 states, straight up (0°) gives round(135 / 270
		// * 100) = 50.
		int newState = (int) Math.round((angle + SWEEP / 2) / SWEEP * numberOfStates);
		// Angles in the bottom gap fall outside the range and are clamped to the end on their
		// side. For example, 180° gives 117 and becomes 100, and -180° gives -17 and becomes 0.
		newState = Math.max(0, Math.min(numberOfStates, newState));
		// Moves that stay within one state report nothing.
		if (newState != state) {
			setState(newState);
			if (onStateChanged != null) {
				onStateChanged.onValueChanged(newState);
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
		paint.setColor(Color.DKGRAY);
		canvas.drawCircle(cx, cy, r, paint);
		// Reverses the touch mapping: state 0 points at -135° and numberOfStates points at +135°.
		// max(1, …) keeps a state count of 0 from dividing by zero.
		double angle = Math.toRadians(SWEEP * state / Math.max(1, numberOfStates) - SWEEP / 2);
		paint.setColor(Color.rgb(255, 140, 0));
		paint.setStrokeWidth(r / 6);
		// Angles run clockwise from the top and screen y grows downward, so sine gives the x
		// offset and minus cosine gives the y offset.
		canvas.drawLine(cx, cy, cx + (float) Math.sin(angle) * r, cy - (float) Math.cos(angle) * r, paint);
	}
}
