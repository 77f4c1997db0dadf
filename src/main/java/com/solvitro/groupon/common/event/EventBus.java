/*
 * Routes events to listeners keyed by a source string and an int code, stored as a map from source
 * to a SparseArray from code to a list of weak references. addListener and removeListener edit
 * these lists under one lock. dispatchEvent looks up eventData.source and eventData.type and calls
 * onResponse on each listener still reachable. Only weak references are held, so a listener that
 * nothing else references can be collected and then receives nothing.
 */
package com.solvitro.groupon.common.event;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class EventBus {
	/**
	 * volatile lets the double-checked creation in getInstance publish a fully built object to
	 * other threads.
	 */
	private static volatile EventBus instance = null;
	private final Object lock = new Object();
	/**
	 * Entries whose listener was collected stay in the lists; add, remove and dispatch skip them
	 * and never prune them.
	 */
	HashMap<String, SparseArray<ArrayList<WeakReference<EventListener>>>> listenersBySource = new HashMap<>();

	public static EventBus getInstance() {
		if (instance == null) {
			synchronized (EventBus.class) {
				if (instance == null) {
					instance = new EventBus();
				}
			}
		}
		return instance;
	}

	private void addListeners(EventListener eventListener, String eventSource,
							  int... eventCodes) {
		if (eventCodes != null) {
			for (int i = 0; i < eventCodes.length; ++i) {
				addListener(eventListener, eventSource, eventCodes[i]);
			}

		}
	}

	public final void addListener(EventListener eventListener,
								  String eventSource, int eventCode) {
		// A null source or listener throws before the lock is taken, so no null key or null
		// referent is ever stored.
		if ((eventSource == null) || (eventListener == null)) {
			throw new NullPointerException("the arg of eventSource And eventListener can not be null");
		}
		synchronized (this.lock) {
			SparseArray sparseArray = (SparseArray) this.listenersBySource
					.get(eventSource);
			if (sparseArray == null) {
				sparseArray = new SparseArray();
				this.listenersBySource.put(eventSource, sparseArray);
			}

			ArrayList arrayList = (ArrayList) sparseArray.get(eventCode);
			if (arrayList == null) {
				arrayList = new ArrayList();
				sparseArray.put(eventCode, arrayList);
			}

			// a listener that is already registered is not added twice
			for (int i = 0; i < arrayList.size(); ++i) {
				EventListener eventLis = null;
				if (arrayList.get(i) != null) {
					eventLis = (EventListener) ((WeakReference) arrayList
							.get(i)).get();
				}

				// Identity, not equals, decides duplicates; for example, adding listener A twice
				// for source "s" and code 1 leaves a single entry.
				if ((eventLis == null) || (eventLis != eventListener))
					continue;
				return;
			}

			arrayList.add(new WeakReference<EventListener>(eventListener));
		}
	}

	private static void init() {
	}

	public final void removeListener(EventListener eventListener,
									 String eventSource, int eventCode) {
		// A null source needs no check: addListener never stores a null key, so HashMap.get
		// returns null and the method returns.
		if (eventListener == null) {
			throw new NullPointerException("the arg of eventSource And eventListener can not be null");
		}
		synchronized (this.lock) {
			SparseArray categoryMap = (SparseArray) this.listenersBySource
					.get(eventSource);
			if (categoryMap == null) {
				return;
			}
			ArrayList subscriptionList = (ArrayList) categoryMap.get(eventCode);
			if (subscriptionList == null) {
				return;
			}
			for (int i = 0; i < subscriptionList.size(); ++i) {
				EventListener subListener = null;
				if (subscriptionList.get(i) != null) {
					subListener = (EventListener) ((WeakReference) subscriptionList
							.get(i)).get();
				}
				if (subListener == null)
					continue;
				if (subListener == eventListener) {
					// Returning right after removal is enough, because addListener refuses
					// duplicates and so at most one entry matches.
					subscriptionList.remove(i);
					return;
				}

			}

			return;
		}
	}

	public final void dispatchEvent(EventData eventData) {
		ArrayList<EventListener> eventListeners = new ArrayList<EventListener>();
		// live listeners are collected under the lock and notified outside it
		synchronized (this.lock) {
			SparseArray<ArrayList<WeakReference<EventListener>>> categoryMap = listenersBySource
					.get(eventData.source);

			if (categoryMap != null) {
				ArrayList<WeakReference<EventListener>> listeners = (ArrayList) categoryMap
						.get(eventData.type);

				if (listeners != null) {
					for (WeakReference<EventListener> listener : listeners) {
						EventListener eventListener = null;
						if(listener != null) {
							eventListener = listener.get();
							if (eventListener != null) {
								eventListeners.add(eventListener);
							}
						}
					}
				}
			}
		}

		// Callbacks run on a snapshot outside the lock, so a listener may add or remove listeners,
		// or dispatch again, without deadlock or changing a list being iterated.
		for (EventListener subListener : eventListeners) {
			subListener.onResponse(eventData);
		}
	}

	private static void releaseInstance() {
		if (instance != null) {
			instance = null;
		}
	}
}
