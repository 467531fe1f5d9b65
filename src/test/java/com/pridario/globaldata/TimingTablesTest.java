package com.pridario.globaldata;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimingTablesTest {

	// Full surah mode seeks to a tapped verse by the table and lights its words by getTimings.
	@Test
	public void eachVerseStartsInTheTableWhereItsTimingsStart() {
		for (int surah = 1; surah <= 10; surah++) {
			int[][] timings = TimingTables.getTimings(surah);
			int[] starts = TimingTables.tables[surah - 1];
			assertEquals(timings.length + 1, starts.length);
			for (int verse = 0; verse < timings.length; verse++) {
				assertEquals("surah " + surah + " verse " + verse, timings[verse][0], starts[verse]);
			}
			int[] last = timings[timings.length - 1];
			assertEquals("surah " + surah + " end", last[last.length - 1], starts[timings.length]);
		}
	}
}
