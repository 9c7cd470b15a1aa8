/*
 * Mutable static counters for feed position and page, shared process-wide.
 */
package br.com.lorbelor.util;

public class ActivityConstants {

    public static int feed_position = 0;
    public static int feed_positionMe = 0;
    public static int feed_page = 0;

}
