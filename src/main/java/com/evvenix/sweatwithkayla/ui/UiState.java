package com.evvenix.sweatwithkayla.ui;

/**
 * The state of a screen that loads its data: loading, shown, or failed (retry). The upper-case
 * names are the same three states under the names the progress screens use.
 */
public enum UiState {
    Success,
    Loading,
    Error;

    public static final UiState SUCCESS = Success;
    public static final UiState LOADING = Loading;
    public static final UiState ERROR = Error;

    public static final UiState STATE_READY = Success;
    public static final UiState STATE_LOADING = Loading;
    public static final UiState STATE_RETRY = Error;
}
