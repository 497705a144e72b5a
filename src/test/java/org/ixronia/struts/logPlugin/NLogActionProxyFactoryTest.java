/*
 * Runs SampleAction through Struts and checks the text the logging plugin appends to
 * target/nlog.log. Each expected line holds the level, the action class, the method name and the
 * ALog message. Requested request parameters and session attributes appear as name:value pairs,
 * with missing ones shown as null.
 */
package org.ixronia.struts.logPlugin;

import static org.junit.Assert.*;

import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ActionProxy;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.junit.StrutsJUnit4TestCase;
import org.junit.Test;

public class NLogActionProxyFactoryTest extends StrutsJUnit4TestCase<SampleAction> {

	private static final String CLASS = "class " + SampleAction.class.getName();

	private String log() throws Exception {
		// The file keeps growing across actions and tests, so assertions use contains rather than
		// equality.
		return new String(Files.readAllBytes(Paths.get("target/nlog.log")), "UTF-8");
	}

	private String run(String uri) throws Exception {
		// Binds the mock request, already filled with parameters and session values, before the
		// action executes.
		ServletActionContext.setRequest(request);
		executeAction(uri);
		return log();
	}

	@Test
	public void logsMsgRequestAndSessionValues() throws Exception {
		request.setParameter("id", "5");
		request.getSession().setAttribute("user", "amy");
		assertTrue(run("/view.action").contains("INFO " + CLASS
				+ ":view:view request:{{id:5},{page:null}} session:{{user:amy},{role:null}}\n"));
	}

	@Test
	public void typePicksTheLevel() throws Exception {
		// Both entries must then appear in one read, since the log accumulates.
		run("/fail.action");
		String log = run("/trace.action");
		assertTrue(log.contains("ERROR " + CLASS + ":fail:fail\n"));
		assertTrue(log.contains("DEBUG " + CLASS + ":trace:trace\n"));
	}

	@Test
	public void methodWithoutALogRunsUnlogged() throws Exception {
		ActionProxy proxy = getActionProxy("/plain.action");
		assertTrue(proxy instanceof NLogStrutsActionProxy);
		// The unannotated method still runs and returns its result, but writes no entry naming it.
		assertEquals(Action.NONE, proxy.execute());
		assertFalse(log().contains(":plain"));
	}
}
