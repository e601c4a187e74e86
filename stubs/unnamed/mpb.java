package unnamed;

/**
 * Stand-in for the host camera app's capture-parameter type, which BlackLevel.getPseudoCT takes
 * and does not read; the host app is not rebuilt.
 */
public class mpb {
}
