/*
 * A concrete subclass of DialogBase that declares no members of its own.
 */
package unnamed;

public class DefaultDialog extends DialogBase {

}
