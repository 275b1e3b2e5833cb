package app.crypto.ec;

import app.crypto.ec.math.EcCurve;
import app.crypto.ec.math.EcPoint;

import java.math.BigInteger;

public class NamedEcParameterSpec
    extends EcDomainParameters
{
    public NamedEcParameterSpec(
            String name,
            EcCurve curve,
            EcPoint G,
            BigInteger order,
            BigInteger mu,
            byte[] seed)
    {
        // The name is not stored, so two specs differing only in name compare equal.
        super(curve, G, order, mu, seed);
    }

}
