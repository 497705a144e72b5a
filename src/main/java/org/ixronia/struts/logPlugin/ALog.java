/*
 * Runtime-visible marker for action methods, naming the log level, a message prefix, and the
 * request parameters and session attributes whose values are written to the log.
 */
package org.ixronia.struts.logPlugin;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface ALog {

	/**
	 * Level picked by the factory's switch when it writes the entry.
	 */
	public enum TYPE {
		DEBUG, INFO, ERROR
	}

	/**
	 * 日志记录类别
	 * @return
	 */
	public TYPE type() default TYPE.INFO;

	/**
	 * 日志功能信息
	 * @return
	 */
	public String msg() default "";

	/**
	 * request中记入日志的参数名
	 * @return
	 */
	public String[] request() default {};

	/**
	 * session中记入日志的参数名
	 * @return
	 */
	public String[] session() default {};
}
