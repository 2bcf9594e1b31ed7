/**
 * Constructing it runs the implicit base constructor first, so the base message prints before its
 * own.
 */
public final class DerivedLogger extends BaseLogger {

  public DerivedLogger() {
    System.out.println("in SubClass1");
  }
}
