/*
 * Interface with no methods; BooleanConfig is its implementation here.
 */
package app.settings;

public interface ConfigBase {
}
