package debugtool.service;

/**
 * A debug tool service that DebugToolManager looks up by its path; only a debug tool module registers one.
 */
public interface InitService {
}
