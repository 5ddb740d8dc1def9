/*
 * Declares a final class with no fields, constructors or methods of its own.
 */
package os.imlive.statistics;

public final class StatisticsResources {
}
