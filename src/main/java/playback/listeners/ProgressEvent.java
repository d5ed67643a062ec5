package playback.listeners;

/**
 * The source handed to RecordProgressBar.ProgressListener callbacks: the record progress bar
 * that changed.
 */
public interface ProgressEvent {
}
