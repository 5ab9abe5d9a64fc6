package com.tf.thinkdroid.show.action;

/** What an action changed, for the action bar's state updater. */
public enum ShowActionType {
    NOTHING
}
