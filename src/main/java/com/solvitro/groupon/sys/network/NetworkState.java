/*
 * Process-wide singleton holding the last known network state as one of two int constants.
 * NetworkChangeReceiver writes it, and other code can read it through getInstance().
 */
package com.solvitro.groupon.sys.network;

/**
 * 网络可用状态
 */
public final class NetworkState {
    /**
     * 网络连接可用
     */
    public static final int NETWORK_AVAILABLE = 0;
    /**
     * 网络连接不可用
     */
    public static final int NETWORK_NOT_AVAILABLE = 1;

    /**
     * 当前网络状态
     */
    private int state;
    /**
     * 保存当前实例
     */
    private static NetworkState instance;

    /**
     * 构造函数
     */
    private NetworkState() {
        // The state starts as available, so readers see "available" until a broadcast reports a
        // loss.
        state = NETWORK_AVAILABLE;
    }

    /**
     * 获取state
     * @return int
     */
    public final int getState() {
        return state;
    }

    /**
     * 设置state
     * @param state int
     */
    public final void setState(int state) {
        // Any int is stored as given; nothing checks it against the two constants.
        this.state = state;
    }

    /**
     * 获取NetworkState实例
     * @return NetworkState
     */
    public static NetworkState getInstance() {
        // The instance is created on first use and then reused by every later call.
        if (instance == null) {
            instance = new NetworkState();
        }
        return instance;
    }
}
