/*
 * Checks ProgressWheel's progress arithmetic on a wheel built with no attributes.
 */
package com.privilia.memory.cache.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressWheelTest {

	private final ProgressWheel wheel = new ProgressWheel(RuntimeEnvironment.getApplication(), null);

	@Test
	public void incrementProgressClimbsOneDegreeAndStopsAtThePercentsAngle() {
		wheel.incrementProgress(50);
		assertEquals(1, wheel.getProgress());
		// At 50 percent the target is 180 degrees. Without a cap, 362 calls would reach 362
		// degrees, so ending at 180 shows the climb stops at the target angle.
		for (int step = 0; step < 361; step++) {
			wheel.incrementProgress(50);
		}
		assertEquals(180, wheel.getProgress());
	}

	@Test
	public void resetCountClearsTheArcAndText() {
		wheel.setProgress(200);
		wheel.setText("55 %");
		wheel.resetCount();
		assertEquals(0, wheel.getProgress());
		assertEquals("", wheel.getText());
	}
}
