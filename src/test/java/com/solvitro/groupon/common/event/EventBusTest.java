/*
 * Checks the app-wide EventBus singleton: a listener added twice for one source and code hears a
 * matching event once, hears nothing of another code or source, and hears nothing once removed.
 */
package com.solvitro.groupon.common.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventBusTest {

	@Test
	public void deliversToListenersOfSourceAndCodeOnceUntilRemoved() {
		final List<EventData> received = new ArrayList<>();
		EventListener listener = new EventListener() {
			@Override
			public void onResponse(EventData eventData) {
				received.add(eventData);
			}
		};
		EventBus bus = EventBus.getInstance();
		bus.addListener(listener, "login_eventsource", 1);
		// A second, identical add must not bring a second delivery; the size check of 1 below
		// depends on it.
		bus.addListener(listener, "login_eventsource", 1);

		EventData loggedIn = new EventData("login_eventsource", 1, null);
		bus.dispatchEvent(loggedIn);
		// Same source with another code (4), then another source with the same code (1): neither
		// may reach the listener.
		bus.dispatchEvent(new EventData("login_eventsource", 4, null));
		bus.dispatchEvent(new EventData("other_eventsource", 1, null));
		assertEquals(1, received.size());
		assertSame(loggedIn, received.get(0));

		bus.removeListener(listener, "login_eventsource", 1);
		bus.dispatchEvent(loggedIn);
		assertEquals(1, received.size());
	}
}
