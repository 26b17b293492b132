/*
 * SetupConfig implementation that adds no members of its own.
 */
package setup;

public class DefaultSetupConfig implements SetupConfig {
}
