package app.crypto.ec;

import app.crypto.ec.math.EcCurve;
import app.crypto.ec.math.EcPoint;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

public class EcDomainParameters
    implements AlgorithmParameterSpec
{
    public EcCurve   curve;
    public EcPoint generator;
    public BigInteger      order;

    public EcDomainParameters(
            EcCurve curve,
            EcPoint G,
            BigInteger n,
            BigInteger h,
            byte[]         seed)
    {
        this.curve = curve;
        // generator holds the result of G.s(), not G itself. h and seed are not kept.
        this.generator = G.s();
        this.order = n;
    }

    public EcCurve getCurve()
    {
        return curve;
    }

    public EcPoint getGenerator()
    {
        return generator;
    }

    public BigInteger getOrder()
    {
        return order;
    }

    public boolean equals(
            Object  obj)
    {
        if (!(obj instanceof EcDomainParameters))
        {
            return false;
        }

        EcDomainParameters other = (EcDomainParameters)obj;

        // order is not compared, so specs sharing curve and generator are equal, subclass
        // instances included. A null argument returns false.
        return this.getCurve().i(other.getCurve())
                && this.getGenerator().d(other.getGenerator());
    }

    public int hashCode()
    {
        // Uses the same two fields as equals. These fields are public and mutable, so reassigning
        // them changes the hash of an instance already stored in a set.
        return getCurve().hashCode() ^ getGenerator().hashCode();
    }
}
