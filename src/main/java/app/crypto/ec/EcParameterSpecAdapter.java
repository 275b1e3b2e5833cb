/*
 * Converts a BouncyCastle curve, generator and order into the JDK's ECParameterSpec. toEcField
 * maps the field, toEllipticCurve adds the a and b coefficients, and toEcPoint turns the generator
 * into affine JDK coordinates. The constructor chains these with no seed and a cofactor of 1.
 */
package app.crypto.ec;

import org.bouncycastle.math.ec.ECAlgorithms;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.field.FiniteField;
import org.bouncycastle.math.field.Polynomial;
import org.bouncycastle.math.field.PolynomialExtensionField;
import org.bouncycastle.util.Arrays;

import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

public class EcParameterSpecAdapter extends ECParameterSpec
{
    public EcParameterSpecAdapter(String priCurveName, ECCurve curve, org.bouncycastle.math.ec.ECPoint g, BigInteger n)
    {
        super(toEllipticCurve(curve, null), toEcPoint(g), n, 1);
    }

    public static EllipticCurve toEllipticCurve(ECCurve ecCurve, byte[] seed)
    {
        ECField field = toEcField(ecCurve.getField());
        BigInteger a = ecCurve.getA().toBigInteger();
        BigInteger b = ecCurve.getB().toBigInteger();
        return new EllipticCurve(field, a, b, seed);
    }

    public static ECField toEcField(FiniteField field)
    {
        // Prime fields become ECFieldFp, with the characteristic p as the modulus; every other
        // field takes the binary-field branch.
        if (ECAlgorithms.isFpField(field))
        {
            return new ECFieldFp(field.getCharacteristic());
        }
        else
        {
            // A field that fails the test above must be a PolynomialExtensionField; otherwise this cast
            // throws ClassCastException.
            Polynomial reductionPolynomial = ((PolynomialExtensionField)field).getMinimalPolynomial();

            int[] exponents = reductionPolynomial.getExponentsPresent();

            // ECFieldF2m takes only the middle exponents, in descending order. For example, with
            // exponents [0, 3, 6, 7, 163] the slice drops 0 and 163 to give [3, 6, 7], and the
            // reversal yields [7, 6, 3].
            int[] ks = Arrays.reverse(Arrays.copyOfRange(exponents, 1, exponents.length - 1));

            return new ECFieldF2m(reductionPolynomial.getDegree(), ks);
        }
    }

    public static ECPoint toEcPoint(org.bouncycastle.math.ec.ECPoint g)
    {
        // The JDK ECPoint stores only affine x and y, so BouncyCastle's projective coordinates
        // must be converted first.
        org.bouncycastle.math.ec.ECPoint normalized = g.normalize();
        // Coordinates are taken from the result of normalize(), not from g itself. ECPoint throws
        // NullPointerException for a null coordinate.
        return new ECPoint(normalized.getAffineXCoord().toBigInteger(), normalized.getAffineYCoord().toBigInteger());
    }
}
