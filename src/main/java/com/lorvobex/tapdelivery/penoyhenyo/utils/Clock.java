/*
 * Wraps a single CountDownTimer in a process-wide singleton so that the game screen and its popups
 * share one countdown. startTimer replaces any running countdown, and every tick stores the time
 * left in mMillisLeft. pause keeps that value and resume hands it to a new CountDownTimer. mTimer
 * is null whenever nothing is counting, and pause and cancel test exactly that.
 */
package com.lorvobex.tapdelivery.penoyhenyo.utils;

import android.os.CountDownTimer;

/**
 * The one countdown shared by the game screen and its popups. pause keeps the time left, resume
 * goes on from it, and cancel stops the countdown and forgets the pause.
 */
public class Clock {

    private static Clock mInstance;

    private CountDownTimer mTimer;
    private OnTimerCount mOnTimerCount;
    private long mInterval;
    private long mMillisLeft;
    private boolean mIsPause = false;

    public interface OnTimerCount {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    public static Clock getInstance() {
        if (mInstance == null) {
            mInstance = new Clock();
        }
        return mInstance;
    }

    public void startTimer(long millis, long interval, OnTimerCount onTimerCount) {
        cancel();
        mInterval = interval;
        mOnTimerCount = onTimerCount;
        run(millis);
    }

    private void run(long millis) {
        mMillisLeft = millis;
        // A CountDownTimer always counts from the length it was built with, so resuming builds a
        // new one for mMillisLeft; the interval stays the one given to startTimer.
        mTimer = new CountDownTimer(millis, mInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                mMillisLeft = millisUntilFinished;
                mOnTimerCount.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Cleared before the callback runs, so a startTimer called from onFinish sets a
                // new mTimer that is not then wiped out.
                mTimer = null;
                mOnTimerCount.onFinish();
            }
        }.start();
    }

    public void pause() {
        // When nothing is counting, pause does nothing and mIsPause keeps its old value.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mIsPause = true;
        }
    }

    public void resume() {
        // Acts only after a real pause; resume after cancel or after the round finishes does
        // nothing.
        if (mIsPause) {
            mIsPause = false;
            run(mMillisLeft);
        }
    }

    public boolean isIsPause() {
        return mIsPause;
    }

    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Clearing the flag even when no timer ran keeps a later resume from restarting a
        // countdown that was cancelled.
        mIsPause = false;
    }
}
