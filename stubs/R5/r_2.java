// Signature stand-in for an unidentified library's internal class R5.r_2: lets code no job reaches compile.
package R5;

public class r_2 {
}
