package com.solvitro.groupon.db.entity;

/**
 * Entity mapped to table API_ADDRESS_BEAN.
 * One API server address offered by the settings screen; key is the base URL and enabled marks
 * the address in use.
 */
public class SettingEntity {

    private Long id;
    private String key;
    private boolean enabled;

    public SettingEntity(Long id, String key, boolean enabled) {
        this.id = id;
        this.key = key;
        this.enabled = enabled;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
