/*
 * Builds each action proxy and, when the resolved action method carries ALog, writes one log entry
 * about the call. The proxy is injected and prepared first so its action and method name are
 * known. Reflection then reads the annotation, the named values are pulled from the current
 * request and session, and the joined message is logged at the annotation's level. Failures in the
 * logging part are swallowed, so the prepared proxy is returned regardless.
 */
package org.ixronia.struts.logPlugin;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.ActionProxy;
import com.opensymphony.xwork2.DefaultActionProxyFactory;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.struts2.ServletActionContext;

public class NLogActionProxyFactory extends DefaultActionProxyFactory {

	private static final Logger LOG = LogManager
			.getLogger(NLogActionProxyFactory.class);

	enum TYPEs {
		DEBUG, INFO, ERROR
	};

	@Override
	public ActionProxy createActionProxy(ActionInvocation inv,
			String namespace, String actionName, String methodName,
			boolean executeResult, boolean cleanupContext) {

		NLogStrutsActionProxy proxy = new NLogStrutsActionProxy(inv, namespace,
				actionName, methodName, executeResult, cleanupContext);
		// Fills the proxy's injected dependencies before prepare uses them.
		container.inject(proxy);
		proxy.prepare();

		try {
			String method = proxy.getMethod();
			Object action = proxy.getAction();
			// Only a public no-argument method is found; otherwise the exception lands in the
			// outer catch and nothing is logged.
			Method actionMethod = action.getClass().getMethod(method);
			ALog aLog = actionMethod.getAnnotation(ALog.class);
			if (aLog != null) {
				StringBuffer requestParams = new StringBuffer();
				String msg = null;
				try {
					HttpServletRequest request = ServletActionContext
							.getRequest();
					if (aLog.request() != null && aLog.request().length > 0) {
						for (String name : aLog.request()) {
							// A missing parameter is appended as the text null, e.g. ,{id:null}.
							requestParams.append(",{").append(name).append(":")
									.append(request.getParameter(name))
									.append("}");

						}
					}
				} catch (Exception e) {
				}
				StringBuffer sessionParams = new StringBuffer();
				try {
					// getSession() creates a session when none exists.
					HttpSession session = ServletActionContext.getRequest()
							.getSession();
					if (aLog.session() != null && aLog.session().length > 0) {
						for (String name : aLog.session()) {
							sessionParams.append(",{")
									.append(name)
									.append(":")
									.append(session.getAttribute(name) == null ? "null"
											: session.getAttribute(name)
													.toString()).append("}");
						}
					}
				} catch (Exception e) {
				}
				// the leading "," of the collected parameters is dropped
				if (requestParams.length() > 1) {
					// Example: request={"id"} with id=5 gives requestParams ",{id:5}" and msg "
					// request:{{id:5}}".
					msg = new StringBuilder(" request:{").append(
							requestParams.substring(1)).append("}").toString();
				}
				// The session part follows the request part, e.g. " request:{{id:5}}
				// session:{{uid:7}}".
				if (sessionParams.length() > 1) {
					msg = new StringBuilder(msg == null ? "" : msg)
							.append(" session:{")
							.append(sessionParams.substring(1)).append("}")
							.toString();
				}
				// msg() defaults to an empty string, so msg is non-null from here on; with prefix
				// save it becomes "save request:{{id:5}}".
				if (aLog.msg() != null) {
					msg = new StringBuilder(aLog.msg())
							.append(msg == null ? "" : msg).toString();
				}
				switch (aLog.type()) {
				case DEBUG:
					if (msg == null) {
						LOG.debug(action.getClass() + ":" + method);
					} else {
						// Class.toString gives a line like "class pkg.SaveAction:save:save
						// request:{{id:5}}".
						LOG.debug(action.getClass() + ":" + method + ":" + msg);
					}
					break;
				case INFO:
					if (msg == null) {
						LOG.info(action.getClass() + ":" + method);
					} else {
						LOG.info(action.getClass() + ":" + method + ":" + msg);
					}
					break;
				case ERROR:
					if (msg == null) {
						LOG.error(action.getClass() + ":" + method);
					} else {
						LOG.error(action.getClass() + ":" + method + ":" + msg);
					}
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
		}
		return proxy;

	}
}
