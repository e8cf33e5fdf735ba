/*
 * Checks the words RelativeDateFormat gives for each range of age, from just now up to years,
 * using dates set back from the current time.
 */
package cn.dornetor.jzgc.util;

import org.junit.Test;

import java.util.Date;

import static org.junit.Assert.assertEquals;

public class RelativeDateFormatTest {

    private static String ago(long millis) {
        return RelativeDateFormat.format(new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void eachRangeHasItsWords() {
        // Each age sits well inside its range; for example, 5 minutes plus 1 second reads 5分钟前,
        // and 30 hours reads 昨天.
        long minute = 60000L, hour = 60 * minute, day = 24 * hour;
        assertEquals("刚刚", ago(30000));
        assertEquals("5分钟前", ago(5 * minute + 1000));
        assertEquals("3小时前", ago(3 * hour + minute));
        assertEquals("昨天", ago(30 * hour));
        assertEquals("3天前", ago(3 * day + hour));
        assertEquals("2月前", ago(65 * day));
        assertEquals("2年前", ago(800 * day));
    }
}
