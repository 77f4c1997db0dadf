// Stand-in for the AMap search SDK's walking step (a map service that can't be had here).
package com.amap.api.services.route;

public class WalkStep {
    private final String action;
    private final String instruction;
    private final float distance;

    WalkStep(String action, String instruction, float distance) {
        this.action = action;
        this.instruction = instruction;
        this.distance = distance;
    }

    public String getAction() {
        return action;
    }

    public String getInstruction() {
        return instruction;
    }

    public float getDistance() {
        return distance;
    }
}
