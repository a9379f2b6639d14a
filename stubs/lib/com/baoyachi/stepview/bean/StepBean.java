package com.baoyachi.stepview.bean;

/**
 * Stand-in for StepBean of StepView (com.github.baoyachi:StepView), which no registry here
 * serves: one step's state, 1 done, 0 current, -1 not started.
 */
public class StepBean {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
