/*
 * Holds one tutorial step: a message, a rectangle given by x, y, w and h, the OK button tied to
 * it, a runtime requirement value and a done flag. Everything is fixed at construction except
 * isOver, which starts false and changes only through setOver.
 */
package com.cynorix.la.helpers;

public class Tutorial
{
    private String message;
    private Button OK;
    private float x, y, w, h;
    private boolean isOver;
    private float runtimeRequirement;

    public Tutorial(String msg, float x, float y, float w, float h, Button OK, float runtimeRequirement)
    {
        this.message = msg;
        this.OK = OK;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.isOver = false;
        this.runtimeRequirement = runtimeRequirement;
    }

    public boolean isOver()
    {
        return isOver;
    }

    public void setOver(boolean isOver)
    {
        this.isOver = isOver;
    }

    public Button getOKButton()
    {
        return OK;
    }

    public String getMessage()
    {
        return message;
    }

    public float getRuntimeRequirement()
    {
        return runtimeRequirement;
    }

    public void onDeactivate()
    {
        // Marks the step's OK button inactive; isOver is left unchanged.
        OK.setActive(false);
    }

    public float getX()
    {
        return x;
    }

    public float getY()
    {
        return y;
    }

    public float getW()
    {
        return w;
    }

    public float getH()
    {
        return h;
    }
}
