/*
 * Six named int identifiers with distinct values, kept as mutable public static fields in a class
 * that cannot be instantiated.
 */
package app.navigation.ids;

public final class TermsViewIds {

  private TermsViewIds() {}

  public static int nav_graph_offers = 0x7f0a03b0;
  public static int headerTermsAndConditions = 0x7f0a025b;
  public static int background = 0x7f0a00a9;
  public static int cvContainer = 0x7f0a0189;
  public static int termsAndConsFragment = 0x7f0a0505;
  public static int terms_nav_host = 0x7f0a0507;
}
