/*
 * Subclass of StrutsActionProxy that passes every constructor argument through unchanged and
 * widens nothing but the reach of prepare() within this package.
 */
package org.ixronia.struts.logPlugin;

import com.opensymphony.xwork2.ActionInvocation;

import org.apache.struts2.factory.StrutsActionProxy;

public class NLogStrutsActionProxy extends StrutsActionProxy {

	public NLogStrutsActionProxy(ActionInvocation inv, String namespace,
			String actionName, String methodName, boolean executeResult,
			boolean cleanupContext) {
		super(inv, namespace, actionName, methodName, executeResult,
				cleanupContext);
	}

	// Declared in this package so that NLogActionProxyFactory may call it.
	@Override
	protected void prepare() {
		// Adds no behaviour, so preparation is exactly the parent's.
		super.prepare();
	}
}
