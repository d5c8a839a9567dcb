package com.sydalia.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Text fitting of the page rows: the width argument is either the room available or, on the
 * settings pages, the margin kept from the screen width.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextFitTest {
	final Context ctx = RuntimeEnvironment.getApplication();
	final int screen = ctx.getResources().getDisplayMetrics().widthPixels;

	float width(String text, int sp) {
		Paint p = new Paint();
		p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, ctx.getResources().getDisplayMetrics()));
		return p.measureText(text);
	}

	int dp(int dp) {
		return (int) (dp * ctx.getResources().getDisplayMetrics().density);
	}

	@Test
	public void largestSizeThatFitsTheRoomOrTheScreenLessTheMargin() {
		// settings page: 25 dp is the margin, the row may use the rest of the screen
		String row = "-Admin From Wan:---Disable---Enable---";
		int size = RowFactory.fitTextSize(ctx, 40, dp(25), row);
		assertTrue(width(row, size) <= screen - dp(25));
		assertTrue(width(row, size + 1) > screen - dp(25));
		assertTrue("a margin is not the room", size > 5);
		assertEquals(size, TextSizeHelper.fitTextSize(ctx, 40, dp(25), row));

		// tip line: the argument is the room itself
		String tip = "Upload succeeds.Click to view the photo.";
		int room = screen - dp(10);
		int tipSize = RowFactory.fitTextSize(ctx, 40, room, tip);
		assertTrue(width(tip, tipSize) <= room && width(tip, tipSize + 1) > room);

		// the start size is the largest a short text gets
		assertEquals(15, RowFactory.fitTextSize(ctx, 15, screen, "OK"));
	}
}
