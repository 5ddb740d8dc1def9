package os.imlive.framework;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
