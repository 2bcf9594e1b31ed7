/**
 * Prints a message when constructed and carries a package-visible limit field, initialised to ten.
 */
public class BaseLogger {

  int limit = 10;

  public BaseLogger() {
    System.out.println("in SuperClass1");
  }
}
