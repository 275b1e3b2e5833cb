package app.crypto.ec;

import app.crypto.ec.field.BinaryFiniteField;
import app.crypto.ec.field.ReductionPolynomial;
import app.crypto.ec.math.EcAlgorithms;
import app.crypto.ec.math.EcCurve;
import app.crypto.ec.math.EcPoint;
import app.crypto.ec.util.IntArrays;

import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

public class EcParameterSpecAdapter extends ECParameterSpec
{
    public EcParameterSpecAdapter(String priCurveName, EcCurve curve, EcPoint g, BigInteger n)
    {
        // The seed is null and the cofactor is fixed at 1. ECParameterSpec throws
        // IllegalArgumentException when n is not positive.
        super(toEllipticCurve(curve, null), toEcPoint(g), n, 1);
    }

    public static EllipticCurve toEllipticCurve(EcCurve ecCurve, byte[] seed)
    {
        ECField field = toEcField(ecCurve.o());
        BigInteger a = ecCurve.k().r();
        BigInteger b = ecCurve.l().r();
        return new EllipticCurve(field, a, b, seed);
    }

    public static ECField toEcField(hc.a_2 field)
    {
        if (EcAlgorithms.d(field))
        {
            return new ECFieldFp(field.b());
        }
        else
        {
            // A field that fails the test above must be a BinaryFiniteField; otherwise this cast
            // throws ClassCastException.
            ReductionPolynomial reductionPolynomial = ((BinaryFiniteField)field).c();

            int[] exponents = reductionPolynomial.a();

            int[] ks = IntArrays.l(IntArrays.f(exponents, 1, exponents.length - 1));

            // ECFieldF2m accepts only 1 or 3 middle-term exponents in descending order, e.g. m 163
            // with ks {7, 6, 3}. Any other shape throws IllegalArgumentException.
            return new ECFieldF2m(reductionPolynomial.b(), ks);
        }
    }

    public static ECPoint toEcPoint(EcPoint g)
    {
        EcPoint normalized = g.s();
        // Coordinates are taken from the result of s(), not from g itself. ECPoint throws
        // NullPointerException for a null coordinate.
        return new ECPoint(normalized.e().r(), normalized.f().r());
    }
}
