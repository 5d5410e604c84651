package com.soldelin.ICDLeKitab;

/**
 * Implement this interface to be notified of the choices made in the reader's popovers and
 * settings: theme, font size, brightness, the reading timer and a saved note.
 */
public interface ReaderEventListener {
    void onTimerSwitchedOn();
    void onNightThemeSelected();    
    void onFontSizeChanged(int size);  
    void onTimerSwitchedOff();
    void onWhiteThemeSelected();
    void onSepiaThemeSelected();
    void onBrightnessChanged(float brightness);
    void onNoteSaved();
}
