/*
 * Writes logcat lines tagged with the calling class and prefixed with the caller's line and
 * method, filtered by a global on/off switch and a bitmask of levels. Each public level method
 * turns JSON values into strings, checks the switch and its mask bit, then calls log. log finds
 * the first stack frame outside Logger through getCallerInfo and formats a throwable, an array or
 * a plain object before printing. The switch starts off, so nothing prints until setEnabled(true).
 * logStackTrace walks the stack itself and ignores both filters, while logElapsed keeps a shared
 * start time.
 */
package com.valtevio.camera.utils;

import android.util.Log;

import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONObject;

public class Logger {
	public static final int FLAG_VERBOSE = 0x00000001;
	public static final int FLAG_DEBUG = 0x00000002;
	public static final int FLAG_INFO = 0x00000004;
	public static final int FLAG_WARN = 0x00000008;
	public static final int FLAG_ERROR = 0x00000010;
	public static final int FLAG_NONE = 0x00000000;
	/**
	 * Bitwise OR of the five level flags; setLogMask clips any mask to these bits.
	 */
	public static final int FLAG_ALL = 0x0000001F;
	private static final int MAX_STACK_DEPTH = 100;
	private static int logMask = FLAG_ALL;
	/**
	 * getCallerInfo uses this name to skip frames that belong to Logger itself.
	 */
	private static String loggerClassName = Logger.class.getName();
	public static boolean enabled;
	/**
	 * 0 means the clock is not started; logElapsed sets it on first use.
	 */
	private static long startTime = 0;

	private Logger() {
	}

	/**
	 * Index 0 is this method, so frames 1 to 3 are the caller and up to two callers above it. Each
	 * is logged as a warning, so they appear only when logging is enabled and FLAG_WARN is set.
	 */
	public static void logCallerTrace() {
		final StackTraceElement[] elements = new Throwable().getStackTrace(); 
		for (int i = 1; i < elements.length && i < 4; i++) {
			String className = elements[i].getClassName();
			String classShortName = className.substring(className.lastIndexOf('.') + 1);
			if (className.indexOf('$') > 0) {
				classShortName = className.substring(0, className.indexOf('$'));
			}
			Logger.warn(elements[i]);
		}
	}
	
	/**
	 * The no-message forms log only the caller's line and method, because log appends nothing for
	 * a null message.
	 */
	public static void debug() {
		debug(null);
	}
	
	public static void error() {
		error(null);
	}
	
	public static void info() {
		info(null);
	}
	
	public static void verbose() {
		verbose(null);
	}

	/** Logs where it is called from, at verbose level. */
	public static void trace() {
		verbose(null);
	}
	
	public static void warn() {
		warn(null);
	}
	
	public static void debug(Object msg) {
		// The conversion runs before the filter check, so it happens even when logging is off.
		if(msg instanceof JSONObject || msg instanceof JSONArray) {
			msg = msg.toString();
		}
		if (enabled && ((logMask & FLAG_DEBUG) != 0)) {
			log(Log.DEBUG, msg);
		}
	}

	public static void error(Object msg) {
		if(msg instanceof JSONObject || msg instanceof JSONArray) {
			msg = msg.toString();
		}
		if (enabled && ((logMask & FLAG_ERROR) != 0)) {
			log(Log.ERROR, msg);
		}
	}
	
	/**
	 * Starts at frame 3 because frames 0 to 2 are this method, log and the public level method.
	 * Any further Logger frames, such as debug() forwarding to debug(null) or logElapsed calling
	 * debug, are skipped. For a caller class com.example.MainActivity$1 the tag becomes
	 * MainActivity. If every frame belongs to Logger, all three entries stay null.
	 */
	private static String[] getCallerInfo() {
		final StackTraceElement[] elements = new Throwable().getStackTrace();
		String classFullName = null;
		String classShortName = null;
		String methodName = null;
		String lineNumber = null;
		for (int i = 3; i < elements.length; i++) {
			String className = elements[i].getClassName();
			if (loggerClassName.equals(className)){
				continue;
			}
			classShortName = className.substring(className.lastIndexOf('.') + 1);
			// Cutting at '$' gives inner and anonymous classes the tag of their outer class;
			// because the test is > 0, a name that starts with '$' is kept whole.
			if (classShortName.indexOf('$') > 0) {
				classFullName = classShortName.substring(0, classShortName.indexOf('$'));
			} else {
				classFullName = classShortName;
			}
			methodName = elements[i].getMethodName();
			lineNumber = String.valueOf(elements[i].getLineNumber());
			break;
		}
		return new String[] {classFullName, methodName, lineNumber};
	}
	
	public static String info(Object msg) {
		String logLine = null;
		if(msg instanceof JSONObject || msg instanceof JSONArray) {
			msg = msg.toString();
		}
		if (enabled && ((logMask & FLAG_INFO) != 0)) {
			log(Log.INFO, msg);
		}
		
		return logLine;

	}

	private static void log(int priority, Object msg) {
		String[] callerInfo = getCallerInfo();
		String tag = callerInfo[0];
		StringBuilder logLine = new StringBuilder();
		logLine.append("Line:").append(callerInfo[2]).append(", Method:").append(callerInfo[1]).append(" ");
		Throwable throwable = null;
		// A null message adds nothing after the header; a Throwable adds a newline and its full
		// stack trace.
		if (msg == null || msg instanceof Throwable) {
			if (msg != null) {
				throwable = (Throwable) msg;
				logLine.append('\n').append(Log.getStackTraceString(throwable));
			}
		} else {
			if (msg.getClass().isArray()) {
				// For an int[] of length 3, the simple name int[] becomes int[3]. For a String[]
				// holding a and b, the line reads String[2]: a, because only the first element is
				// printed.
				final int length = Array.getLength(msg);
				final String className = msg.getClass().getSimpleName();
				//计算出数组包含的元素个数，删除最后一个']’并添加元素个数信息
				final String arrayDescription = className.substring(0, className.length() - 1) + length + "]";
				logLine.append(arrayDescription);
				if (length > 0) {
					Object element = Array.get(msg, 0);
					if (element != null) {
						logLine.append(": ").append(element.toString());
					}
				}
			} else {
				logLine.append(msg);
			}
		}
		printLog(priority, tag, logLine.toString(), null);
	}

	private static void printLog(int priority, String tag, String logLine, Throwable throwable) {
		Log.println(priority, tag, logLine);
	}

	public static void joinArgs(Object... args) {
	StringBuilder sb = new StringBuilder();
	for (int i = 0; i < args.length; i++) {
		if(i != 0) {
			sb.append(", ");
		}
		sb.append(args[i]);
	}
	sb.toString();
}

/**
 * Prints up to 99 frames above this method, one line each in the form index@method, a tab, then
 * the line number (for example 1@onCreate then 42), tagged with the frame's short class name. The
 * first frame, the immediate caller, is logged at INFO and the rest at VERBOSE. The enabled switch
 * and the mask are not consulted.
 */
public static void logStackTrace() {
	StringBuilder logLine = new StringBuilder();
	StackTraceElement[] elements = new Throwable().getStackTrace();
	int maxIndex = Math.min(MAX_STACK_DEPTH, elements.length);
	for (int i = 1; i < maxIndex; i++) {
		// The builder is reused, so it is cleared for each frame.
		logLine.setLength(0);
		logLine.append(i).append('@').append(elements[i].getMethodName()).append('\t');
		logLine.append(elements[i].getLineNumber());
		String className = elements[i].getClassName();
		String classShortName = className.substring(className.lastIndexOf('.') + 1);
		Log.println(i == 1 ? Log.INFO : Log.VERBOSE, classShortName, logLine.toString());
	}
}

public static void setEnabled(boolean enable) {
	enabled = enable;
}

public static void setLogMask(int mask) {
	// Bits outside FLAG_ALL are dropped: 0x23 becomes 0x03, which keeps verbose and debug.
	logMask = mask & FLAG_ALL;
}

public static void verbose(Object msg) {
	if(msg instanceof JSONObject || msg instanceof JSONArray) {
		msg = msg.toString();
	}
	if (enabled && ((logMask & FLAG_VERBOSE) != 0)) {
		log(Log.VERBOSE, msg);
	}
	
}

public static void warn(Object msg) {
	if(msg instanceof JSONObject || msg instanceof JSONArray) {
		msg = msg.toString();
	}
	if (enabled && ((logMask & FLAG_WARN) != 0)) {
		log(Log.WARN, msg);
	}
}

/**
 * The first call starts the clock and logs 0; later calls log the milliseconds since then, for
 * example 1500 when called 1.5 s later. The value is passed as a Long and printed as plain text,
 * subject to the debug filter.
 */
public static void logElapsed() {
	long now = System.currentTimeMillis();
	if (startTime == 0) {
		startTime = now;
	}
	debug(now-startTime);
}

/**
 * Overrides the clock; passing 0 makes the next logElapsed restart from its own time. The debug()
 * call records the caller's line and method.
 */
public static void setStartTime(long millis) {
	startTime = millis;
	Logger.debug();
}

}
