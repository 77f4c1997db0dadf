package com.solvitro.groupon.db.entity;

/**
 * Entity mapped to table CITY_BEAN.
 * The cached city: name holds the cityId and avatar the city name (see CityCache).
 */
public class GroupEntity {

    private Long id;
    private String name;
    private String avatar;

    public GroupEntity() {
    }

    public GroupEntity(Long id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
