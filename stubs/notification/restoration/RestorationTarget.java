// Signature stand-in for OneSignal's internal notification restore processor interface: lets code no job reaches compile.
package notification.restoration;

public interface RestorationTarget {
}
