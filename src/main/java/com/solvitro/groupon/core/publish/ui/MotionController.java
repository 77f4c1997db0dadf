package com.solvitro.groupon.core.publish.ui;

/**
 * Contract for a controllable motion: lifecycle calls, state queries, and index, count, speed and
 * progress values.
 */
public interface MotionController {

    int DEFAULT_DURATION=400;

    void start();
    void stop();
    void reset();
    boolean isRunning();
    void prepare();
    void clear();
    void pause();
    void resume();
    void cancel();
    boolean isFinished();
    void show();
    void hide();
    int getStatus();
    /**
     * Is enabled.
     *
     * @return the boolean
     */
    boolean isEnabled();

    /**
     * Toggle.
     */
    void toggle();

    /**
     * Gets index.
     *
     * @return the index
     */
    int getIndex();

    /**
     * Gets count.
     *
     * @return the count
     */
    int getCount();

    /**
     * Gets speed.
     *
     * @return the speed
     */
    float getSpeed();

    /**
     * Gets title.
     *
     * @return the title
     */
    CharSequence getTitle();

    /**
     * Gets progress.
     *
     * @return the progress
     */
    float getProgress();

    /**
     * Receives the controller together with its progress, speed, delta and max on each update.
     */
    public interface UpdateListener {

        void onUpdate(MotionController controller, float progress, float speed,
                      float delta, float max);
    }
}
