/*
 * Shared loggers tagged for the UI and image slider modules.
 */
package app.veldaro;

import logging.Logger;

public interface UiModuleKeys {
    Logger uiModule = Logger.forTag("ui");
    Logger imageSliderModule = Logger.forTag("image-slider-view");
}
