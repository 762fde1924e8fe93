/*
 * Writes tagged lines to standard output and ignores any failure to write.
 */
package SelroNia.Helper;

/**
 * 日志输出
 */
public class MyLog {

	public static void P(String tag, String msg) {
		try {
			System.out.println("[" + tag + "] " + msg);
		} catch (Throwable ex) {
		}
	}

	public static void P(String msg) {
		P("Debug", msg);
	}
}
