/*
 * Action fixture whose annotated methods vary the level, the message and the requested names.
 * plain() carries no annotation, and every method returns Action.NONE.
 */
package org.ixronia.struts.logPlugin;

import com.opensymphony.xwork2.Action;

public class SampleAction {

	@ALog(msg = "view", request = { "id", "page" }, session = { "user", "role" })
	public String view() {
		return Action.NONE;
	}

	@ALog(type = ALog.TYPE.ERROR, msg = "fail")
	public String fail() {
		return Action.NONE;
	}

	@ALog(type = ALog.TYPE.DEBUG, msg = "trace")
	public String trace() {
		return Action.NONE;
	}

	public String plain() {
		return Action.NONE;
	}
}
